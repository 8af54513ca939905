/*
 * Base class for fragments: it inflates the layout without attaching it and runs the three init
 * hooks. Dialog calls are forwarded to the host activity when that host is a BaseActivity.
 */
package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：加载 setLayout 的布局后依次 initView → initData → initClick
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected View rootView;

    protected abstract int setLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initClick();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The context is kept from attach onward, before onCreateView runs the hooks.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is assigned before the hooks run so that fvbi works inside them; calling fvbi
        // before onCreateView fails because rootView is still null.
        rootView = inflater.inflate(setLayout(), container, false);
        initView();
        initData();
        initClick();
        return rootView;
    }

    protected View fvbi(int id) {
        return rootView.findViewById(id);
    }

    public void toClass(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void showDialog(String title, String msg) {
        // If the host is not a BaseActivity, or the fragment is detached and getActivity returns
        // null, the call does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showDialog(title, msg);
        }
    }

    public void dissmiss() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dissmiss();
        }
    }
}
