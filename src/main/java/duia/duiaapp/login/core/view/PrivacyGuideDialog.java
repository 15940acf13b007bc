/*
 * Shows a modal privacy-consent dialog with two pages: a first explanation page and a second page
 * reached after one refusal. The text comes either from a stored JSON agreement update, rendered
 * as HTML, or from built-in Chinese text with hard-coded clickable ranges that open the agreement
 * or policy pages in NormalWebViewActivity. Button clicks move between pages, post a
 * PrivacyRejectEvent or PrivacyAgreeEvent on the event bus, and on acceptance persist the consent
 * flag and the update's effective date. The current page index survives recreation through the
 * saved instance state.
 */
package duia.duiaapp.login.core.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.config.AppEnvironment;
import com.evdanix.tool_core.base.ActivityCallbacks.ClickCallback;
import com.evdanix.tool_core.entity.UpdateAgreeEntity;
import com.evdanix.tool_core.helper.AppSettings;
import com.evdanix.tool_core.helper.BaseDialogHelper;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.waplogin.NormalWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import duia.duiaapp.login.R;
import duia.duiaapp.login.core.util.MURLSpan;

public class PrivacyGuideDialog extends BaseDialogHelper implements ClickCallback {

    /**
     * Back presses and outside touches are both disabled, so the dialog closes only through the
     * buttons in onClick.
     */
    public static PrivacyGuideDialog newInstance() {
        PrivacyGuideDialog privateGuide = new PrivacyGuideDialog();
        privateGuide.setCanceledBack(false);
        privateGuide.setCanceledOnTouchOutside(false);
        privateGuide.setGravity(Gravity.CENTER);
        return privateGuide;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup nullParent) {
        return inflater.inflate(R.layout.dialog_privacy_guide, nullParent, false);
    }

    /**
     * Page index: 0 shows the first page with agree/refuse, 1 shows the second page whose left
     * button leaves. It drives both the layout in onActivityCreated and the branching in onClick.
     */
    private int guideType;
    private View dialogView;
    private View firstGuideView;
    private View secondGuideView;
    private TextView leftButton;
    private TextView rightButton;
    private TextView titleView;
    private ObjectAnimator scaleAnimator;
    /**
     * Taken from the stored agreement update; it stays 0 when no update is stored, and onClick
     * persists it only when it is positive.
     */
    long effectiveDate;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onSaveInstanceState writes the key only for a non-zero page, so a missing key falls back
        // to getInt's default of 0, the first page.
        if (savedInstanceState != null)
            guideType = savedInstanceState.getInt("type");

        dialogView = getView();
        firstGuideView = dialogView.findViewById(R.id.nsv_guide_1);
        secondGuideView = dialogView.findViewById(R.id.nsv_guide_2);
        leftButton = dialogView.findViewById(R.id.tv_guide_left);
        rightButton = dialogView.findViewById(R.id.tv_guide_right);
        titleView = dialogView.findViewById(R.id.tv_guide_title);
        TextView first_1 = dialogView.findViewById(R.id.tv_first_1);
        TextView first_2 = dialogView.findViewById(R.id.tv_first_2);
        TextView first_3 = dialogView.findViewById(R.id.tv_first_3);
        TextView second = dialogView.findViewById(R.id.tv_second_1);

        BindingClickHelper.bindClickDefault(leftButton, this);
        BindingClickHelper.bindClickDefault(rightButton, this);

        // Lays out the page for the restored index; a fresh dialog has guideType 0 and shows the
        // first page.
        switch (guideType) {
            case 0:
                firstGuideView.setVisibility(View.VISIBLE);
                secondGuideView.setVisibility(View.GONE);
                rightButton.setText("同意");
                leftButton.setText("拒绝");
                break;
            case 1:
                firstGuideView.setVisibility(View.GONE);
                secondGuideView.setVisibility(View.VISIBLE);
                leftButton.setText(getResources().getString(R.string.login_privacyNextOrOut));
                rightButton.setText("同意");
                break;
        }

        // Parses the stored update JSON; a null result selects the built-in text branch below.
        String updateProtocolText = AppSettings.getPrivateGuideUpdate();
        UpdateAgreeEntity updateAgree = new Gson().fromJson(updateProtocolText, new TypeToken<UpdateAgreeEntity>() {
        }.getType());
        if (updateAgree != null) {
            effectiveDate = updateAgree.getEffectiveDate();
            // Only when an agreement update is pending does the dialog swap in the update's title
            // and HTML bodies and hide the two extra first-page paragraphs; otherwise the layout's
            // existing text remains, while effectiveDate is still recorded.
            if (AppSettings.needUpdateAgreement()) {
                first_2.setVisibility(View.GONE);
                first_3.setVisibility(View.GONE);
                titleView.setText(updateAgree.getProtocolName());
                setHtmlText(first_1, updateAgree.getFirstContent());
                setHtmlText(second, updateAgree.getSecondContent());
            }
        } else if (updateAgree == null) {
            first_2.setVisibility(View.VISIBLE);
            first_3.setVisibility(View.VISIBLE);
            String text = "感谢您一直以来信任并使用本公司即样城示例网文化传媒集团总部及旗下各分支机构(“示例网”)提供的各项产品和服务！在您使用示例网产品及服务前，请认真阅读并了解我们的《用户注册协议》和《隐私条款》，它们将主要向您阐述如下关键信息：";
            SpannableString spannableString = new SpannableString(text);
            ClickSpan clickSpan1 = new ClickSpan() {
                @Override
                public void onClick(View widget) {
                    openUserAgreement();
                }
            };
            // Offsets are character indices into text: 80 to 88 spans the 8 characters of 《用户注册协议》
            // including its brackets, and 89 to 95 the 6 characters of 《隐私条款》 after the 和 at 88.
            // Editing the sentence means recounting these offsets, or the links land on the wrong
            // words.
            spannableString.setSpan(clickSpan1, 80, 88, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickSpan clickSpan2 = new ClickSpan() {
                @Override
                public void onClick(View widget) {
                    openPrivacyPolicy();
                }
            };
            spannableString.setSpan(clickSpan2, 89, 95, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            first_1.setText(spannableString);
            // LinkMovementMethod is what lets taps reach the ClickSpan handlers; without it the
            // spans show but never fire.
            first_1.setMovementMethod(LinkMovementMethod.getInstance());

            first_2.setText("我们可能收集哪些信息\n" +
                    "我们如何收集和使用信息\n" +
                    "我们可能共享、转让或披露的信息\n" +
                    "我们如何保留、储存和保护信息\n" +
                    "您如何管理个人信息");

            String text3 = "请您确保在完全理解并确认接受上述《用户注册协议》和《隐私条款》的前提下继续使用我们提供的各项服务，否则，您的体验可能会受到影响和限制。";
            SpannableString spannableString3 = new SpannableString(text3);
            ClickSpan clickSpan3 = new ClickSpan() {
                @Override
                public void onClick(View widget) {
                    openUserAgreement();
                }
            };
            // In text3 the sixteen characters 请您确保在完全理解并确认接受上述 come first, so the agreement title
            // starts at 16 and ends at 24, and the policy title follows 和 at 24, running 25 to 31.
            spannableString3.setSpan(clickSpan3, 16, 24, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickSpan clickSpan4 = new ClickSpan() {
                @Override
                public void onClick(View widget) {
                    openPrivacyPolicy();
                }
            };
            spannableString3.setSpan(clickSpan4, 25, 31, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            first_3.setText(spannableString3);
            first_3.setMovementMethod(LinkMovementMethod.getInstance());

            String text4 = "您的信任对我们非常重要！请您查看完整版《用户注册协议》和《隐私条款》，您需要同意我们的用户注册协议、隐私条款后才能继续使用我们提供的产品及服务，否则，我们将无法继续为您提供相关服务。";
            SpannableString spannableString4 = new SpannableString(text4);
            ClickSpan clickSpan5 = new ClickSpan() {
                @Override
                public void onClick(View widget) {
                    openUserAgreement();
                }
            };
            // In text4 the agreement title starts after the 19 characters before 《, giving 19 to
            // 27, and the policy title runs 28 to 34.
            spannableString4.setSpan(clickSpan5, 19, 27, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ClickSpan clickSpan6 = new ClickSpan() {
                @Override
                public void onClick(View widget) {
                    openPrivacyPolicy();
                }
            };
            spannableString4.setSpan(clickSpan6, 28, 34, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            second.setText(spannableString4);
            second.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Converts server HTML to styled text and replaces each http or https link span with an
     * MURLSpan whose click opens the URL in NormalWebViewActivity, so the links stay inside the
     * app; spans with other schemes are left as produced by Html.fromHtml.
     */
    private void setHtmlText(TextView textView, String text) {
        Spanned spanned = Html.fromHtml(text);
        if (spanned instanceof Spannable) {
            int end = spanned.length();
            Spannable sp = (Spannable) spanned;
            URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
            // urlSpans was read from spanned, but the builder copies those same span objects, so
            // getSpanStart on the builder finds each one.
            for (URLSpan span : urlSpans) {
                String url = span.getURL();
                // indexOf equal to 0 is a prefix test: the URL must begin with the scheme, not
                // just contain it.
                if (url.indexOf("http://") == 0|| url.indexOf("https://") == 0) {
                    MURLSpan mURLSpan = new MURLSpan(getContext(), url, new MURLSpan.UrlClickCallback() {
                        @Override
                        public void onUrlClick(String url) {
                            Intent intent = new Intent(getContext(), NormalWebViewActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    });
                    // The new span takes the old span's exact range before the old span is removed.
                    // Reversing that order would lose the range, because getSpanStart returns -1
                    // for a removed span.
                    builder.setSpan(mURLSpan, builder.getSpanStart(span), builder.getSpanEnd(span), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    builder.removeSpan(span);
                }
            }
            textView.setText(builder);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void openUserAgreement() {
        String webUrl;
        // The environment code chooses among test, rd and production hosts; any value other than
        // the two compared codes falls through to production.
        if (AppEnvironment.getApiEnv() == 127474) {
            webUrl = "https://list.test.edu-app.example/userAgreement";
        } else if (AppEnvironment.getApiEnv() == 193010) {
            webUrl = "https://list.rd.edu-app.example/userAgreement";
        } else {
            webUrl = "https://list.edu-app.example/userAgreement";
        }
        Intent intent = new Intent(getContext(), NormalWebViewActivity.class);
        intent.putExtra("url", webUrl);
        startActivity(intent);
    }

    /**
     * Uses the same environment selection as openUserAgreement, with the policy path in place of
     * the agreement path.
     */
    private void openPrivacyPolicy() {
        String webUrl;
        if (AppEnvironment.getApiEnv() == 127474) {
            webUrl = "https://list.test.edu-app.example/policy";
        } else if (AppEnvironment.getApiEnv() == 193010) {
            webUrl = "https://list.rd.edu-app.example/policy";
        } else {
            webUrl = "https://list.edu-app.example/policy";
        }
        Intent intent = new Intent(getContext(), NormalWebViewActivity.class);
        intent.putExtra("url", webUrl);
        startActivity(intent);
    }

    /**
     * Squeezes the whole dialog to zero and back on both axes over 600 ms to mark a page change;
     * the animator is built once and reused on later calls.
     */
    private void playPulseAnimation() {
        if (scaleAnimator == null) {
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(dialogView,
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f));
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleAnimator);
        animatorSet.setDuration(600);
        animatorSet.start();
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_guide_left) {
            // On the second page the left button is the final refusal: the dialog closes and a
            // PrivacyRejectEvent is posted for whoever handles leaving.
            if (guideType == 1) {
                dismiss();
                EventBusHelper.post(new PrivacyRejectEvent());
            } else {
                // From the first page guideType 0 becomes 1, so case 1 runs, showing the second
                // page with a pulse.
                guideType++;
                switch (guideType) {
                    case 0:
                        firstGuideView.setVisibility(View.VISIBLE);
                        secondGuideView.setVisibility(View.GONE);
                        rightButton.setText("同意");
                        leftButton.setText("拒绝");
                        playPulseAnimation();
                        break;
                    case 1:
                        firstGuideView.setVisibility(View.GONE);
                        secondGuideView.setVisibility(View.VISIBLE);
                        leftButton.setText(getResources().getString(R.string.login_privacyNextOrOut));
                        rightButton.setText("同意");
                        playPulseAnimation();
                        break;
                }
            }
        } else if (id == R.id.tv_guide_right) {
            // Consent is stored and the event posted before the closing animation starts, so
            // listeners see acceptance at once, not after 300 ms.
            AppSettings.setPrivateGuideAccepted(true);
            if (effectiveDate > 0) {
                AppSettings.setEffectiveDate(effectiveDate);
            }
            EventBusHelper.post(new PrivacyAgreeEvent());
            // Shrinks the dialog from full size to zero on both axes; unlike the pulse it does not
            // return to 1.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(dialogView,
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f));
            // Dismissing on both end and cancel means the dialog still closes if the animation is
            // cut short.
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    dismiss();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            AnimatorSet set = new AnimatorSet();
            set.play(animator);
            set.setDuration(300);
            set.start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-zero indices are written, which is enough because a missing key restores as 0.
        if (guideType != 0)
            outState.putInt("type", guideType);
    }

}
