/*
 * Base activity that sets its content through data binding, gets a ViewModel whose class is read
 * from the subclass's first type argument, and shows or hides a progress dialog as that
 * ViewModel's loading flag changes. onCreate observes the ViewModel first, then binds the layout,
 * then looks for a TitleView and finally runs ARouter injection. Permission requests keep one
 * callback per permission name, and the result handler calls it with whether that permission was
 * granted.
 */
package com.hs.smart.base

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alibaba.android.arouter.launcher.ARouter
import com.hs.smart.util.MultiLanguageUtil
import com.hs.smart.view.TitleView
import java.lang.reflect.ParameterizedType
import kotlin.math.abs
import kotlinx.coroutines.MainScope

abstract class BaseMVVMActivity<VM : BaseViewModel, VDB : ViewDataBinding> : BaseActivity() {

    /**
     * Null until bindView runs in onCreate. The JvmName keeps the generated getter from clashing
     * with getMViewBinding on the JVM.
     */
    @get:JvmName("mViewBinding")
    var mViewBinding: VDB? = null

    fun getMViewBinding() = mViewBinding

    private val mMainScope by lazy {
        MainScope()
    }

    /**
     * Created lazily on first read. In onCreate that read is initBaseViewModel, so every later
     * read gets the same instance.
     */
    @get:JvmName("mViewModel")
    val mViewModel: VM by lazy {
        createViewModel()
    }

    fun getMViewModel() = mViewModel

    @get:JvmName("mTitleView")
    protected var mTitleView: TitleView? = null

    fun getMTitleView() = mTitleView

    /**
     * Subclasses can set this to false before calling super.onCreate to skip ARouter field
     * injection.
     */
    var mAutoInjectARouter = true

    /**
     * Keyed by permission name. A second request for the same permission replaces the earlier
     * callback.
     */
    private val mPermissionRequestCallbackMap = HashMap<String, (Boolean) -> Unit>()

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already set when BaseActivity's onCreate runs.
        mDarkMode = true
        super.onCreate(savedInstanceState)
        // Observing the ViewModel here also creates it, before the layout is bound.
        initBaseViewModel()
        bindView()
        mViewBinding?.let { binding ->
            val rootView = binding.root
            if (rootView is ViewGroup) {
                // Only direct children of the root are checked. If several are TitleView, the last
                // one found is kept.
                for (index in 0 until rootView.childCount) {
                    val child = rootView.getChildAt(index)
                    if (child is TitleView) {
                        mTitleView = child
                    }
                }
            }
        }
        if (mAutoInjectARouter) {
            // Injection comes last, so the fields it fills are not yet set while the ViewModel is
            // observed or the layout is bound.
            ARouter.getInstance().inject(this)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase))
    }

    fun setActivityTitle(title: String) {
        // Does nothing when no TitleView is a direct child of the layout root.
        mTitleView?.setTitle(title)
    }


    private fun initBaseViewModel() {
        mViewModel.mLoadingMD.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                dismissProgressDialog()
            }
        }
        mViewModel.mNetErrorMD.observe(this) {

        }
    }

    open fun createViewModel(owner: ViewModelStoreOwner = this): VM {
        // Reads VM from the direct superclass: for class A : BaseMVVMActivity<LoginViewModel,
        // ActivityLoginBinding>(), index 0 is LoginViewModel. A subclass of such an activity has a
        // plain Class as its genericSuperclass, so this cast throws ClassCastException unless the
        // method is overridden.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val tClass = type as Class<VM>
        // ViewModelProvider returns the instance already stored for this activity if there is one,
        // so the ViewModel survives configuration changes.
        return ViewModelProvider(this).get(tClass)
    }


    fun bindView() {
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutId())
    }

    fun checkPermission(permission: String, callback: (Boolean) -> Unit) {
        if (ActivityCompat.checkSelfPermission(
                this,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            callback.invoke(true)
        } else {
            mPermissionRequestCallbackMap[permission] = callback
            // The request code is the absolute hash of the permission name. Results are matched by
            // name, not by this code.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(permission),
                abs(permission.hashCode())
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each returned permission is paired with the grant result at the same index. Its stored
        // callback, if any, gets true only for PERMISSION_GRANTED.
        for (index in permissions.indices) {
            mPermissionRequestCallbackMap[permissions[index]]?.invoke(grantResults[index] == PackageManager.PERMISSION_GRANTED)
        }
    }
}
