package com.evsatec.qilii

import android.app.Activity
import com.calbevik.common.dialog.LoginDialog
import com.calbevik.common.myinterface.LoginListener
import com.calbevik.common.util.SPUtils

/**
 * Runs block for a signed-in user; without a token it offers the login dialog instead.
 */
fun isLoginForAi(activity: Activity, block: () -> Unit) {
    if (SPUtils.getParam("token", "").toString().isEmpty()) {
        LoginDialog(activity, object : LoginListener {
            override fun LoginSuccess() {}
            override fun LoginFail() {}
        }).show()
        return
    }
    block()
}
