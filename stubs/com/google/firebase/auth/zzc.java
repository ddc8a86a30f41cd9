package com.google.firebase.auth;

/** Stand-in for Firebase Auth's sign-in credential result, which no registry here serves: the type only. */
public class zzc {
}
