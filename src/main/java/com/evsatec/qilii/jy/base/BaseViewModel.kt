package com.evsatec.qilii.jy.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * View model base of the data-binding pages; onClickBack is what a layout's back entry calls.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    open fun onClickBack() {}
}
