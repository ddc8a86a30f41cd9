package com.google.android.recaptcha;

/** Stand-in for the reCAPTCHA Enterprise action, which no registry here serves: the type only. */
public class RecaptchaAction {
}
