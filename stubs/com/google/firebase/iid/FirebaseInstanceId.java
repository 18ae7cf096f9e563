// Stand-in for com.google.firebase.iid.FirebaseInstanceId (Firebase Instance ID). There is no
// Firebase server: the token is a random UUID made on the device, the same for the life of the
// process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
