/*
 * Lets the user view and edit a device's SMTP mail settings. It keeps a draft in the
 * activity-scoped DeviceSettingModel as editEmailSetting. initView starts from a clone of the
 * stored setting and either fills the form or shows an empty state whose button opens a blank
 * draft. Text watchers write each field into the draft. Typing an address matches its domain
 * against the server list from requestDeviceEmailConfig, and a match fixes the server, encryption
 * type and port. Without a match, the user picks the encryption type and types the port. The save
 * menu item validates the draft and calls commitEmail, and setConfigMd reports the result, which
 * closes the screen on success.
 */
package com.xc.sv360.devicesetting.smarthub

import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import com.hs.smart.base.BaseMVVMFragment
import com.hs.smart.bean.EmailServerSetting
import com.hs.smart.bean.device.HsEmailSetting
import com.hs.smart.log.LogUtils
import com.hs.smart.util.GsonUtil
import com.hs.smart.util.SimpleTextWatcher
import com.hs.smart.util.ToastUtils
import com.xc.sv360.devicesetting.R
import com.xc.sv360.devicesetting.databinding.FragmentHsDeviceEmailSettingBinding
import com.xc.sv360.devicesetting.viewmodel.DeviceSettingModel
import kotlinx.coroutines.launch

/**
 * The view-model type and binding type given to the base class decide what mViewModel and
 * mViewBinding are throughout.
 */
class HsDeviceEmailSettingFragment :
    BaseMVVMFragment<DeviceSettingModel, FragmentHsDeviceEmailSettingBinding>() {

    /**
     * Server entry matched to the typed address or to the stored server name. While it is null,
     * the server counts as typed by hand, so the encryption switch changes only the encryption
     * type.
     */
    private var mCurrentSelectEmailServerSetting: EmailServerSetting? = null

    /**
     * Position preselected in the encryption dialog. Position 1 is the "SSL" entry in
     * showSelectServerDialog, which matches the "SSL" text set whenever no server is known.
     */
    private var defaultPos = 1

    /**
     * One provider is built lazily and reused. onDestroyView removes it and clears it, so a new
     * view gets a new one.
     */
    private var mMenuProvider: MenuProvider? = null

    /**
     * Set only by the "configure now" button. While it is true, back returns to the empty state
     * instead of leaving the screen.
     */
    private var mEditMode: Boolean = false

    override fun createViewModel(owner: ViewModelStoreOwner): DeviceSettingModel {
        // Ignores the given owner and scopes the model to the activity, so the draft in
        // editEmailSetting outlives this fragment's view.
        return super.createViewModel(requireActivity())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hs_device_email_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is bound to viewLifecycleOwner, so it is dropped with the view and is not
        // stacked when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (mEditMode) {
                        exitEditMode()
                    } else {
                        findNavController().popBackStack()
                    }
                }

            }
        )
    }


    /**
     * Removes the provider before passing it to the callback, so the callers that add it again do
     * not register it twice.
     */
    private fun initMenuProvider(callBack: (colorMenu: MenuProvider) -> Unit) {
        if (mMenuProvider == null) {
            mMenuProvider = object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_device_alarm_edit, menu)
                    val saveItem = menu.findItem(R.id.save)
                    // Recolours the whole save title by spanning from 0 to its length.
                    val spannableTitle = SpannableString(saveItem.title)
                    spannableTitle.setSpan(
                        ForegroundColorSpan(requireActivity().getColor(R.color.app_main_color)),
                        0,
                        spannableTitle.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    saveItem.title = spannableTitle
                }

                override fun onMenuItemSelected(item: MenuItem): Boolean {
                    // Every item selected through this provider triggers a save, whatever its id.
                    saveEmailSetting()
                    return true
                }

            }
        }
        requireActivity().removeMenuProvider(mMenuProvider!!)
        callBack.invoke(mMenuProvider!!)
    }

    private fun intoEditMode() {
        mEditMode = true
        // Shows the form in place of the empty state. The draft itself is set later, by
        // initViewByEmailSetting.
        mViewBinding?.let {
            it.emptyContainer.isVisible = false
            it.contentContainer.isVisible = true
        }

    }

    private fun exitEditMode() {
        mEditMode = false
        // Dropping the draft makes onCreateView skip re-adding the menu and makes saveEmailSetting
        // do nothing.
        mViewModel.editEmailSetting = null
        mMenuProvider?.let {
            requireActivity().removeMenuProvider(it)
            // Refreshes the options menu so the removed save item disappears at once.
            requireActivity().invalidateOptionsMenu()
        }
        mViewBinding?.let {
            it.emptyContainer.isVisible = true
            it.contentContainer.isVisible = false
        }
    }


    private fun saveEmailSetting() {
        // Does nothing when there is no draft. Each failed check shows a toast.
        mViewModel.editEmailSetting?.let { editEmailSetting ->
            val username = editEmailSetting.username ?: ""
            if (username.isBlank()) {
                ToastUtils.showToast(
                    requireActivity(),
                    getString(R.string.hs_login_input_mail),
                    Toast.LENGTH_SHORT
                )
            }
            // The pattern must match the whole username, so an empty or partial address fails here
            // and stops the save.
            if (!Patterns.EMAIL_ADDRESS.matcher(username).matches()) {
                ToastUtils.showToast(
                    requireActivity(),
                    getString(R.string.hs_account_email_invalid),
                    Toast.LENGTH_SHORT
                )
                return
            }

            // A null port counts as 0, and 0 is rejected. Blank port text is stored as 0 by the
            // port watcher.
            if ((editEmailSetting.port ?: 0) == 0) {
                ToastUtils.showToast(
                    requireActivity(),
                    getString(R.string.hs_device_mail_input_port),
                    Toast.LENGTH_SHORT
                )
                return
            }
            // The result of the commit comes back through setConfigMd, which initViewModel
            // observes.
            mViewModel.commitEmail(editEmailSetting)
        }
    }

    override fun initView() {
        // Registers the setConfigMd observer before any save can be triggered.
        initViewModel()
        mViewBinding?.let { mViewBinding ->
            val deviceConfig = mViewModel.deviceConfig
            // Edits go to a clone() of the stored setting, not to the instance held in
            // deviceConfig.
            val emailSetting = deviceConfig?.emailSetting?.clone()
            LogUtils.d("邮箱设置 = " + emailSetting?.server)
            // For example, enable 0 with server "" shows the empty state, while enable 0 with a
            // non-empty server still opens the form.
            if (emailSetting != null && (emailSetting.enable == 1 || !emailSetting.server.isNullOrEmpty())) {
                initViewByEmailSetting(emailSetting)
            } else {
                mViewBinding.emptyContainer.isVisible = true
                mViewBinding.contentContainer.isVisible = false
                // The blank HsEmailSetting becomes the draft, so the user starts with empty fields
                // and the SSL picker.
                mViewBinding.btnConfigNow.setOnClickListener {
                    intoEditMode()
                    initViewByEmailSetting(HsEmailSetting())
                }
            }

            mViewBinding.ivPasswordTips.setOnClickListener {
                // Both help links open the same help screen and pass the text through the TITLE
                // and CONTENT keys.
                findNavController().navigate(
                    R.id.action_hsDeviceEmailSettingFragment_to_hsDeviceEmailSettingHelpFragment,
                    bundleOf(
                        Pair("TITLE", getString(R.string.hs_email_password_require_title)),
                        Pair("CONTENT", getString(R.string.hs_email_password_require_content))
                    )
                )
            }

            mViewBinding.sendServerConfig.setOnClickListener {
                findNavController().navigate(
                    R.id.action_hsDeviceEmailSettingFragment_to_hsDeviceEmailSettingHelpFragment,
                    bundleOf(
                        Pair("TITLE", getString(R.string.hs_email_server_explain_title)),
                        Pair("CONTENT", getString(R.string.hs_email_server_explain_content))
                    )
                )
            }

            // Only visible when no server is known. It sets the encryption type by hand.
            mViewBinding.encryptTypeSelect.setOnClickListener {
                showSelectServerDialog()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The draft survives in the activity-scoped model when the view is destroyed, for example
        // while a help screen is open. When it exists, the save menu is restored before the base
        // class builds the view.
        mViewModel.editEmailSetting?.let {
            initMenuProvider { menuProvider ->
                requireActivity().addMenuProvider(menuProvider)
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private fun initViewByEmailSetting(emailSetting: HsEmailSetting) {
        mViewBinding?.let { mViewBinding ->
            initMenuProvider { menuProvider ->
                requireActivity().addMenuProvider(menuProvider)
            }
            mViewBinding.emptyContainer.isVisible = false
            mViewBinding.contentContainer.isVisible = true
            // The fields below are filled before their watchers are attached, so this initial fill
            // does not start the server lookup.
            mViewModel.editEmailSetting = emailSetting
            mViewBinding.editEmail.setText(emailSetting.username)
            mViewBinding.editPassword.setText(emailSetting.password)
            // A null port shows as empty text rather than "null".
            mViewBinding.editPort.setText((emailSetting.port ?: "").toString())

            // Without a server, the encryption type is chosen from the dialog and defaults to SSL.
            // With a server, the switch is shown instead.
            if (emailSetting.server.isNullOrEmpty()) {
                mViewBinding.encryptTypeSelect?.isVisible = true
                mViewBinding.switchEncrypt?.isVisible = false
                mViewBinding.encryptType?.text = "SSL"
                defaultPos = 1
            } else {
                mViewBinding.encryptTypeSelect?.isVisible = false
                mViewBinding.switchEncrypt?.isVisible = true
                // The stored server is selected, so the switch sets its encryption and port.
                launch {
                    mCurrentSelectEmailServerSetting = mViewModel.requestDeviceEmailConfig()
                        ?.lastOrNull { it.server == mViewModel.editEmailSetting?.server }
                }
            }
            mViewBinding.tvSMTServer.setText(emailSetting.server)
            // Any nonzero encryption type shows the switch as on.
            mViewBinding.switchEncrypt.isChecked = emailSetting.getEncryptionType() != 0

            mViewBinding.switchEncrypt.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (compoundButton.isPressed) {
                    onEncryptTypeChange()
                }
            }

            mViewBinding.editEmail.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    mViewModel.editEmailSetting?.apply {
                        username = s?.toString()
                    }
                    // Every change to the address reruns the server lookup, which overwrites the
                    // server, encryption type and port.
                    autoFillEmailServer(s?.toString() ?: "")
                }

            })

            mViewBinding.editPassword.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    mViewModel.editEmailSetting?.apply {
                        password = s?.toString()
                    }
                }
            })

            mViewBinding.tvSMTServer.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    mViewModel.editEmailSetting?.apply {
                        // Clearing the server text stores "" rather than null.
                        server = s?.toString() ?: ""
                    }
                }
            })

            mViewBinding.editPort.addTextChangedListener(object : SimpleTextWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Blank text becomes port 0, which saveEmailSetting rejects.
                    val port = if (s.isNullOrBlank()) 0 else s.toString().toInt()
                    mViewModel.editEmailSetting?.apply {
                        this.port = port
                    }
                }
            })

            mViewBinding.ivClear.setOnClickListener {
                // Clearing goes through the email watcher, so the server lookup runs with an empty
                // address.
                mViewBinding.editEmail.setText("")
            }

            mViewBinding.ivShowPassword.setOnClickListener {
                // Toggles between hidden and plain password text. The icon's selected state marks
                // the visible mode.
                if (mViewBinding.editPassword.transformationMethod is PasswordTransformationMethod) {
                    mViewBinding.editPassword.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                    mViewBinding.ivShowPassword.isSelected = true
                } else {
                    mViewBinding.editPassword.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    mViewBinding.ivShowPassword.isSelected = false
                }

                // Moves the caret back to the end of the password after the transformation
                // changes.
                mViewBinding.editPassword.setSelection(mViewBinding.editPassword.text?.length ?: 0)
            }
        }
    }

    private fun autoFillEmailServer(emailAddress: String) {
        this.launch {
            // Starts from no match, so an address with no "@" or no matching server leaves the
            // server empty.
            mCurrentSelectEmailServerSetting = null
            // pick the known server whose address contains the mail domain
            getDomain(emailAddress)?.let { domain ->
                mViewModel.requestDeviceEmailConfig()?.forEach { server ->
                    if (server.server.contains(domain)) {
                        mCurrentSelectEmailServerSetting = server
                    }
                }
            }
            mViewModel.editEmailSetting?.apply {
                // Replaces any server typed by hand with the match, or with "".
                server = mCurrentSelectEmailServerSetting?.server ?: ""
            }

            // Setting this text also fires the server watcher, which writes the same value to the
            // draft.
            mViewBinding?.tvSMTServer?.setText(mCurrentSelectEmailServerSetting?.server ?: "")
            // With no server, the server field can be edited and the SSL picker returns. A matched
            // server is locked and uses the switch.
            if (mViewModel.editEmailSetting?.server.isNullOrEmpty()) {
                mViewBinding?.tvSMTServer?.isEnabled = true
                mViewBinding?.encryptTypeSelect?.isVisible = true
                mViewBinding?.switchEncrypt?.isVisible = false
                mViewBinding?.encryptType?.text = "SSL"
                defaultPos = 1
            } else {
                mViewBinding?.tvSMTServer?.isEnabled = false
                mViewBinding?.encryptTypeSelect?.isVisible = false
                mViewBinding?.switchEncrypt?.isVisible = true
            }
            // Applies the matched server's port and encryption, or clears both when nothing
            // matched.
            onServerChange()
        }
    }

    private fun showSelectServerDialog() {
        // Each option's position in the list equals its code, from 0 for none to 3 for STARTTLS.
        val encryptOptions = ArrayList<EmailServerSetting>().apply {
            add(EmailServerSetting(0, getString(R.string.hs_common_none), null))
            add(EmailServerSetting(1, "SSL", null))
            add(EmailServerSetting(2, "TLS", null))
            add(EmailServerSetting(3, "STARTTLS", null))
        }.toList()
        showBottomMenuDialog(encryptOptions, defaultPos) { pos, label ->
            this.defaultPos = pos!!
            mViewModel.editEmailSetting?.encryptionType = this.defaultPos
            mViewBinding?.encryptType?.text = label
        }
    }

    private fun getDomain(emailAddress: String?): String? {
        emailAddress?.let {
            // Takes everything after the first "@". "a@b@c" gives "b@c". An address ending in "@"
            // gives "", which every server string contains, so the last server in the list is
            // matched.
            val start = emailAddress.indexOf("@")
            if (start == -1) return null
            return emailAddress.substring(start + 1)
        }
        return null
    }

    private fun initViewModel() {
        // Observes with the fragment itself as the lifecycle owner. Posting null consumes the
        // response, so a later observer does not act on it again.
        mViewModel.setConfigMd.observe(this) { response ->
            if (response != null) {
                mViewModel.setConfigMd.postValue(null)
                mEditMode = false
                // On failure the screen stays open, with edit mode already cleared.
                if (response.success) {
                    findNavController().popBackStack()
                }
            }
        }
    }

    /**
     * A matched server with a mail_type drives the switch. Turning encryption on uses the
     * server's encryptConfig, or its type-0 config if it has none. Turning it off always uses the
     * type-0 config. Without a matched server the switch sets SSL or none.
     */
    private fun onEncryptTypeChange() {
        mViewBinding?.let { mViewBinding ->
            mViewModel.editEmailSetting?.let { editSetting ->
                val encryptOn = mViewBinding.switchEncrypt.isChecked
                if (mCurrentSelectEmailServerSetting == null) {
                    // A server typed by hand has no known configs, so the port stays as typed.
                    editSetting.encryptionType = if (encryptOn) 1 else 0
                }
                mCurrentSelectEmailServerSetting?.let { server ->
                    if (server.mail_type == null) {
                        return@let
                    }
                    val encryptConfig = if (encryptOn) {
                        server.getEncryptConfig() ?: server.getPortByEncryptConfig(0)
                    } else {
                        server.getPortByEncryptConfig(0)
                    }
                    // When no config is found, both the type and the port become null, the switch
                    // turns off and the port is unlocked.
                    editSetting.encryptionType = encryptConfig?.encryption_type
                    editSetting.port = encryptConfig?.port
                    if (encryptConfig != null) {
                        // Resyncs the switch to the chosen config. For example, turning it on with
                        // no encrypt config falls back to type 0, so the switch turns back off.
                        mViewBinding.switchEncrypt.isChecked =
                            encryptConfig.encryption_type != 0
                        mViewBinding.editPort.setText("${encryptConfig.port}")
                        // The port comes from the server config, so it is locked and shown in the
                        // hint colour.
                        mViewBinding.editPort.isEnabled = false
                        mViewBinding.editPort.setTextColor(requireActivity().getColor(R.color.hs_common_text_hint))
                    } else {
                        mViewBinding.switchEncrypt.isChecked = false
                        mViewBinding.editPort.text = null
                        mViewBinding.editPort.isEnabled = true
                        mViewBinding.editPort.setTextColor(requireActivity().getColor(R.color.hs_common_content_text))
                    }
                }

            }
        }

    }

    /**
     * Runs after every server lookup. Unlike onEncryptTypeChange, it does not check mail_type.
     * With no matched server, encryptConfig is null, so the encryption type and the port are both
     * cleared.
     */
    private fun onServerChange() {
        mViewBinding?.let { mViewBinding ->
            mViewModel.editEmailSetting?.let { editSetting ->
                val encryptOn = mViewBinding.switchEncrypt.isChecked
                // The switch state before the server change decides whether the server's encrypt
                // config or its type-0 config is used.
                val encryptConfig = mCurrentSelectEmailServerSetting?.let { server ->
                    if (encryptOn) {
                        server.getEncryptConfig() ?: server.getPortByEncryptConfig(0)
                    } else {
                        server.getPortByEncryptConfig(0)
                    }
                }
                editSetting.encryptionType = encryptConfig?.encryption_type
                editSetting.port = encryptConfig?.port

                if (encryptConfig != null) {
                    mViewBinding.switchEncrypt.isChecked =
                        encryptConfig.encryption_type != 0
                    mViewBinding.editPort.setText("${encryptConfig.port}")
                    mViewBinding.editPort.isEnabled = false
                    mViewBinding.editPort.setTextColor(requireActivity().getColor(R.color.hs_common_text_hint))
                } else {
                    mViewBinding.switchEncrypt.isChecked = false
                    // Clearing the port text sets the draft port to 0 through the port watcher.
                    mViewBinding.editPort.text = null
                    mViewBinding.editPort.isEnabled = true
                    mViewBinding.editPort.setTextColor(requireActivity().getColor(R.color.hs_common_content_text))
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the provider from the activity and clears it, so the next view builds its own.
        // The draft in the view-model is kept, and onCreateView uses it to restore the menu.
        mMenuProvider?.let {
            requireActivity().removeMenuProvider(it)
            mMenuProvider = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
