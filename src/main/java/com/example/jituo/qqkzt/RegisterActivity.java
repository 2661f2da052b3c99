/*
 * Registration screen that checks an account and two password entries locally and posts the
 * account and password to a register endpoint. On success it hands the account back to the caller
 * and closes.
 */
package com.example.jituo.qqkzt;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.example.jituo.qqkzt.util.HttpUtilsNew;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.jaeger.library.StatusBarUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class RegisterActivity extends AppCompatActivity {
    private EditText etAccount;
    private EditText etPassword;
    private EditText etPasswordAgain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.main_color), 0);
        setContentView(R.layout.activity_register);
        initView();
    }

    protected void initView() {
        etAccount=findViewById(R.id.etAccount);
        etPassword=findViewById(R.id.etPassword);
        etPasswordAgain=findViewById(R.id.etPasswordAgain);
        // The back icon closes the screen without setting a result.
        findViewById(R.id.backIcon).setOnClickListener(view -> finish());
        findViewById(R.id.tvRegister).setOnClickListener(view -> {
            String account = etAccount.getText().toString();
            String password = etPassword.getText().toString();
            String passwordAgain = etPasswordAgain.getText().toString();
            // Checks run in order, and the first failure shows its toast and stops; e.g. an empty
            // account is reported even if both passwords are also empty.
            if (Utils.isEmpty(account)) {
                ToastUtils.showShortToast("请输入邮箱号");
                return;
            }
            if (Utils.isEmpty(password)) {
                ToastUtils.showShortToast("请输入密码");
                return;
            }
            if (Utils.isEmpty(passwordAgain)) {
                ToastUtils.showShortToast("请输入确认密码");
                return;
            }
            // Exact string comparison, so "abc" and "abc " count as different.
            if (!password.equals(passwordAgain)) {
                ToastUtils.showShortToast("两次密码输入不一致");
                return;
            }

            // Only the account and the first password are sent; the confirmation field stays
            // local.
            Map<String, String> map = new HashMap<>();
            map.put("username",account);
            map.put("password",password);
            HttpUtilsNew.getInstance().post("https://register.example/client/user/register.do", map, new BaseCallback<ResultBean>() {
                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    // Success means a code equal to the string "0"; a null bean shows nothing, and
                    // any other code shows the server's message.
                    if(resultBean!=null&&"0".equals(resultBean.getCode())){
                        ToastUtils.showShortToast("注册成功");
                        Intent intent=new Intent();
                        intent.putExtra("account",account);
                        // Result code 1, with the account under extra "account", is what the
                        // starting activity receives in onActivityResult.
                        setResult(1,intent);
                        finish();
                    }else if(resultBean!=null) {
                        ToastUtils.showShortToast(resultBean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    ToastUtils.showShortToast("网络连接异常！请检查网络设置！");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    ToastUtils.showShortToast("网络连接异常！请检查网络设置！");
                }

                @Override
                public void onRequestBefore() {

                }
            }, "");
        });
    }
}
