/*
 * Base fragment that inflates its layout through data binding, gets a ViewModel whose class comes
 * from the subclass's first type argument, and wires that ViewModel's loading and error LiveData
 * to progress and message dialogs. The fragment is itself a main-thread CoroutineScope and is
 * cancelled in onDestroy. Each call to createViewModel registers the common observers, and the
 * lazy mViewModel calls it once with this fragment as owner. Permission checks store one block per
 * permission name, which runs at once if the permission is held, or later after a granted result.
 */
package com.hs.smart.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlenia.lsapp.bitdogbro.common.R
import com.hs.smart.log.LogUtils
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseMVVMFragment<VM : BaseViewModel, VDB : ViewDataBinding> : BaseFragment(),
    CoroutineScope by MainScope() {

    /**
     * Set by inflateView. It is null before the view is inflated.
     */
    @get:JvmName("mViewBinding")
    var mViewBinding: VDB? = null

    fun getMViewBinding() = mViewBinding

    @get:JvmName("mViewModel")
    val mViewModel: VM by lazy {
        createViewModel()
    }

    fun getMViewModel() = mViewModel

    /**
     * Blocks take no argument, so they run only on a grant. A denial leaves them stored and never
     * called.
     */
    private var mPermissionRequestCallbackMap = HashMap<String, () -> Unit>()

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched in this fragment's scope. The scope is not restarted,
        // so coroutines launched afterwards are cancelled at once.
        cancel()
    }


    fun checkPermission(permission: String, block: () -> Unit) {
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            block.invoke()
        } else {
            mPermissionRequestCallbackMap[permission] = block
            // Every request uses the same code, the low 16 bits of the WRITE_EXTERNAL_STORAGE
            // name's hash, whatever permission is asked. Fragment request codes must fit in 16
            // bits.
            requestPermissions(
                arrayOf(permission),
                Manifest.permission.WRITE_EXTERNAL_STORAGE.hashCode() and 0xFFFF
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is read. Its block runs when the code matches and that result is
        // granted.
        if (requestCode == (Manifest.permission.WRITE_EXTERNAL_STORAGE.hashCode() and 0xFFFF) &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            mPermissionRequestCallbackMap[permissions[0]]?.invoke()
        }
    }

    override fun inflateView(
        inflater: LayoutInflater,
        resource: Int,
        root: ViewGroup?,
        attachToRoot: Boolean
    ): View? {
        // Inflates getLayoutId() in place of the resource argument and always passes false for
        // attachToRoot. A null binding gives a null view.
        var viewBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            getLayoutId(),
            root,
            false
        )
        mViewBinding = viewBinding as VDB?
        return viewBinding?.root
    }

    open fun createViewModel(owner: ViewModelStoreOwner = this): VM {
        LogUtils.d(javaClass.simpleName + " createViewModel " + owner.javaClass.simpleName)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val tClass = type as Class<VM>
        // Passing the host activity as owner gives the activity-scoped instance, which is shared
        // with other fragments that ask for the same class.
        val viewModel = ViewModelProvider(owner).get(tClass)
        initCommonMutableLiveData(viewModel)
        return viewModel
    }

    fun initCommonMutableLiveData(vm: VM) {
        LogUtils.d(javaClass.simpleName + " initCommonMutableLiveData ")
        vm.mNetErrorMD.observe(this) {
            // Null or empty messages are skipped. After the dialog is shown the value is reset to
            // null, so a redelivered value does not show the same message again.
            if (!TextUtils.isEmpty(it)) {
                mViewModel.runOnMainThread {
                    showDialog(
                        "",
                        it!!,
                        "",
                        getString(R.string.hs_common_confirm),
                        null
                    )
                    vm.mNetErrorMD.postValue(null)
                }
            }
        }
        vm.mLoadingMD.observe(this) {
            // Loading changes that arrive while the fragment is not added are dropped and never
            // touch the dialog.
            if (!isAdded) {
                return@observe
            }
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        // Every ViewModel starts in the not-loading state. postValue applies this on the main
        // thread later.
        vm.mLoadingMD.postValue(false)
        // Messages here get the same single-button confirm dialog as mNetErrorMD, and afterwards
        // mNetErrorMD is the value reset to null.
        vm.mNetErrorShowInDialogMD.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                mViewModel.runOnMainThread {
                    showDialog(
                        "",
                        it!!,
                        "",
                        getString(R.string.hs_common_confirm),
                        null
                    )
                    vm.mNetErrorMD.postValue(null)
                }
            }
        }
    }


    fun <T> getParcelable(key: String, clazz: Class<T>): T? {
        // API 33 added the typed getParcelable. Older versions use the untyped call and an
        // unchecked cast, so a wrong clazz fails only where the result is used. The result is null
        // when there are no arguments or the key is missing.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(key, clazz)
        } else {
            arguments?.getParcelable<Parcelable>(key) as T?
        }
    }

    /**
     * Has an empty body. It is not declared open, so subclasses cannot override it.
     */
    fun onNavigationDestinationChange(){}
}
