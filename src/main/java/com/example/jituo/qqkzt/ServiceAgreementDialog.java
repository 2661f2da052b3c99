/*
 * Shows a one-time consent dialog with tappable privacy-policy and user-agreement links, and
 * reports the user's choice through a callback. A saved "User_Agreement" flag decides the path: if
 * it is set, the background view is hidden and next() runs at once with no dialog. Otherwise the
 * background view is shown and a dialog that cannot be cancelled is built; agree saves true and
 * calls next(), disagree saves false and calls cansel(). The dialog lives in a static field shared
 * by every call, which keeps a second dialog from stacking on top of one already showing.
 */
package com.example.jituo.qqkzt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.jtjsb.feedbacklib.AppConfig;

public class ServiceAgreementDialog {
    /**
     * Static, so it persists across calls and activities; each button handler sets it back to null
     * after dismissing so the next call starts fresh.
     */
    private static AlertDialog dialog;
    public static void showServiceAgreementDialog(final Activity context, final View view_bg, final CallBack listener) {
        // Re-entry guard: a second call while the dialog is on screen does nothing and fires no
        // callback.
        if (dialog != null && dialog.isShowing())
            return;
        // A stored true skips the dialog entirely, so consent is asked only until the user agrees
        // once; a stored false from an earlier refusal asks again.
        Boolean isAgree = AppConfig.getInstance(context).getConfigBoolean("User_Agreement");
        if (isAgree) {
            view_bg.setVisibility(View.GONE);
            listener.next();
            return;
        }
        view_bg.setVisibility(View.VISIBLE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);

        //弹窗上显示的内容
        String content = "亲爱的用户，欢迎使用本软件，出于对您隐私和个人信息的保护，请认真阅读《隐私政策》与《用户协议》，只有您同意并接受所有条款才可使用本软件。";
        TextView contentView = view.findViewById(R.id.sa_content);
        //设置同意并继续的点击
        view.findViewById(R.id.sa_agree).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is saved before next() runs, so code reached from next() already sees
                // the agreement as recorded.
                AppConfig.getInstance(context).setConfigBoolean("User_Agreement", true);
                dialog.dismiss();
                dialog = null;
                view_bg.setVisibility(View.GONE);
                listener.next();
            }
        });
        //设置不同意并退出
        view.findViewById(R.id.sa_disagree).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Refusal keeps the background visible and leaves cansel() to decide what happens
                // next; this method does not close the activity itself.
                AppConfig.getInstance(context).setConfigBoolean("User_Agreement", false);
                view_bg.setVisibility(View.VISIBLE);
                dialog.dismiss();
                dialog = null;
                listener.cansel();

            }
        });

        SpannableStringBuilder style = new SpannableStringBuilder();

        //设置部分文字点击事件
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "file:///android_asset/conceal2.html");
                intent.putExtra("name", "隐私政策");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the link colour and click behaviour but removes the default underline that
                // ClickableSpan draws.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan user = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, BrowserUsActivity.class);
                intent.putExtra("URL", "file:///android_asset/useragreement2.html");
                intent.putExtra("name", "用户协议");
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // Each title, brackets included, is 6 characters long, which is where the +6 span ends
        // below come from; if the sentence is edited so a title is no longer found, indexOf gives
        // -1 and setSpan throws an IndexOutOfBoundsException.
        int index1 = content.indexOf("《隐私政策》");
        int index2 = content.indexOf("《用户协议》");
        // 添加绑定的文本
        style.append(content);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops the span from growing if text is inserted at either edge
        // of the title.
        style.setSpan(privacy, index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(user, index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(style);
        // Colour and 1.2x size spans cover exactly the same ranges as the click spans, so the
        // tappable area is the highlighted text.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0077fc")), index1, index1 + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0077fc")), index2, index2 + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new RelativeSizeSpan(1.2f), index1, index1 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new RelativeSizeSpan(1.2f), index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans never receive taps; the transparent
        // highlight hides the selection tint shown while a link is pressed.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());    //开始响应点击事件
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setText(style);
        builder.setView(view);
        // Back presses and taps outside cannot close the dialog, so only the two buttons end it
        // and one of the callbacks always runs.
        builder.setCancelable(false);
        dialog = builder.show();
        // 获取屏幕大小
        Display display = context.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Widens the dialog to 95% of the screen width, for example 1080 px gives (int)(1080 *
        // 0.95) = 1026 px; the window has to exist, so this runs after show().
        lp.width = (int) (display.getWidth() * 0.95); //定义宽度
        dialog.getWindow().setAttributes(lp);
    }


    public interface CallBack {
        void next();

        void cansel();
    }

}
