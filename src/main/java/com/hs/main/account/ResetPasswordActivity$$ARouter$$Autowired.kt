/*
 * ARouter calls inject with the activity being opened, and inject copies the two String extras
 * onto the activity's fields.
 */
package com.hs.main.account

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills ResetPasswordActivity's route parameters (route /main/account/resetpassword): ACCOUNT and
 * PASSWORD_MODE_TYPE, both Strings.
 */
class `ResetPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ResetPasswordActivity
        // getStringExtra gives null for an absent key, so either field can be null after
        // injection.
        substitute.mAccount = substitute.intent.getStringExtra("ACCOUNT")
        substitute.mType = substitute.intent.getStringExtra("PASSWORD_MODE_TYPE")
    }
}
