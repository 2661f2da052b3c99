// Stand-in for the feedback/pay library (not served by any registry): only the members this app calls.
package com.jtjsb.feedbacklib.bean;

// result 111 means paid
public class MessageZF {
    private final int result;

    public MessageZF(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
