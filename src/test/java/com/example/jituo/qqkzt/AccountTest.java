/*
 * Drives the registration and login screens under Robolectric against the local HTTP server that
 * Net starts before each test. The server keeps its accounts for the whole test, so registering
 * the same email a second time is refused.
 */
package com.example.jituo.qqkzt;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jtjsb.feedbacklib.utils.NewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Form field ids in the order submit fills them; the login screen has only the first two, so
     * it is given at most two values.
     */
    private static final int[] FIELDS = {R.id.etAccount, R.id.etPassword, R.id.etPasswordAgain};

    @Before
    public void server() {
        Net.start();
    }

    /**
     * Fills one field per value in FIELDS order and then clicks the button; fields beyond the
     * given values keep their text.
     */
    private static void submit(Activity activity, int button, String... values) {
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(FIELDS[i])).setText(values[i]);
        }
        activity.findViewById(button).performClick();
    }

    private static void awaitToast(String text) throws InterruptedException {
        // The reply arrives on OkHttp's thread and the toast is posted back, so this polls up to
        // 500 times at 10 ms each while running the main looper.
        Net.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerChecksFieldsThenRegistersOnce() throws Exception {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        // Each row is account, password, confirmation and the expected toast; these checks run
        // before any request, so the toast is read at once without waiting.
        String[][] refused = {{"", "a", "a", "请输入邮箱号"}, {"u@example.com", "", "a", "请输入密码"},
                {"u@example.com", "a", "", "请输入确认密码"}, {"u@example.com", "a", "b", "两次密码输入不一致"}};
        for (String[] input : refused) {
            submit(activity, R.id.tvRegister, input[0], input[1], input[2]);
            assertEquals(input[3], ShadowToast.getTextOfLatestToast());
        }
        submit(activity, R.id.tvRegister, "u@example.com", "pw", "pw");
        awaitToast("注册成功");
        assertTrue(activity.isFinishing());
        // Result code 1 with an "account" extra is what CodeLoginActivity.onActivityResult accepts
        // to fill its account field.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("u@example.com", shadowOf(activity).getResultIntent().getStringExtra("account"));

        RegisterActivity again = Robolectric.setupActivity(RegisterActivity.class);
        submit(again, R.id.tvRegister, "u@example.com", "pw", "pw");
        awaitToast("该账号已注册");
        assertFalse(again.isFinishing());
    }

    @Test
    public void loginTakesRegisteredAccountAndPassesTheGate() throws Exception {
        CodeLoginActivity activity = Robolectric.setupActivity(CodeLoginActivity.class);
        submit(activity, R.id.tvLogin, "", "");
        assertEquals("请输入邮箱号", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tvToRegister).performClick();
        Intent register = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // Returns the registration result as RegisterActivity would, without running it.
        shadowOf(activity).receiveResult(register, 1, new Intent().putExtra("account", "demo@example.com"));
        assertEquals("demo@example.com", ((EditText) activity.findViewById(R.id.etAccount)).getText().toString());

        ((EditText) activity.findViewById(R.id.etPassword)).setText("wrong");
        activity.findViewById(R.id.tvLogin).performClick();
        awaitToast("账号或密码错误");
        assertFalse(activity.isFinishing());
        // isRecharge is false before any successful login and true after one.
        assertFalse(NewUtils.isRecharge("YOUR_APP_ID", activity, CodeLoginActivity.class));

        ((EditText) activity.findViewById(R.id.etPassword)).setText("123456");
        activity.findViewById(R.id.tvLogin).performClick();
        Net.await(activity::isFinishing);
        assertTrue(NewUtils.isRecharge("YOUR_APP_ID", activity, CodeLoginActivity.class));
    }
}
