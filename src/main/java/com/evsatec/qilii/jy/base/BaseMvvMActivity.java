package com.evsatec.qilii.jy.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calbevik.common.base.BaseActivity;

/**
 * A BaseActivity whose layout is a data binding: the binding is made from setLayout() with this
 * activity as lifecycle owner, then setView → setData → setClick run as in BaseActivity.
 */
public abstract class BaseMvvMActivity<VB extends ViewDataBinding, VM extends BaseViewModel> extends BaseActivity {
    private VB mBinding;

    public abstract VM getMViewModel();

    public VB getMBinding() {
        return mBinding;
    }

    @Override
    protected void setContentLayout() {
        mBinding = DataBindingUtil.setContentView(this, setLayout());
        mBinding.setLifecycleOwner(this);
    }

    @Override
    protected View fvbi(int id) {
        return findViewById(id);
    }
}
