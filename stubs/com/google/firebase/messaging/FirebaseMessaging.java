// Stand-in for Firebase Messaging; a type only.
package com.google.firebase.messaging;

public class FirebaseMessaging {}
