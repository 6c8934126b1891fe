/*
 * Copies the "FRIEND_PAGE" int extra from the launching intent into HsFriendsManagerActivity.mPage
 * during ARouter injection, keeping the field's current value when the extra is absent.
 */
package com.hs.main.friends

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HsFriendsManagerActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if injection is run on any other target.
        val substitute = target as HsFriendsManagerActivity
        substitute.mPage = substitute.intent.getIntExtra(
            "FRIEND_PAGE",
            substitute.mPage
        )
    }
}
