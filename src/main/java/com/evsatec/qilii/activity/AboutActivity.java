/*
 * About screen bound through data binding: setContentLayout inflates the layout and passes this
 * activity as the page variable, so the layout can read versionDes and call onClickBack. setView
 * fills contact and company text from string resources, and setData puts the version line into
 * versionDes.
 */
package com.evsatec.qilii.activity;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import com.calbevik.common.base.BaseActivity;
import com.evsatec.qilii.R;
import com.evsatec.qilii.databinding.ActivityAboutBinding;

/**
 * About page: version, contact and company; the back image closes it.
 */
public class AboutActivity extends BaseActivity {
    private final MutableLiveData<String> versionDes = new MutableLiveData<>();
    private ActivityAboutBinding binding;

    public MutableLiveData<String> getVersionDes() {
        return versionDes;
    }

    public void onClickBack(View view) {
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setContentLayout() {
        binding = DataBindingUtil.setContentView(this, setLayout());
        binding.setPage(this);
        // Without a lifecycle owner the binding would not observe versionDes, and the version text
        // set in setData would not reach the view.
        binding.setLifecycleOwner(this);
    }

    @Override
    protected void setView() {
        binding.tvContact.setText("联系邮箱：" + getString(com.calbevik.common.R.string.email));
        binding.tvCompany.setText(getString(com.calbevik.common.R.string.company));
    }

    @Override
    protected void setData() {
        try {
            versionDes.setValue("版本号：v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package info can't be found, the version line is left blank.
            versionDes.setValue("");
        }
    }

    @Override
    protected void setClick() {
    }
}
