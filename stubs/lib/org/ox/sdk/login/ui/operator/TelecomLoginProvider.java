// Stand-in for the carrier SDK's operator login (used for operator_type "1"): here it asks the
// same one-key client for the open page's token.
package org.ox.sdk.login.ui.operator;

public class TelecomLoginProvider {
    private final OneKeyLoginClient client;

    public TelecomLoginProvider(OneKeyLoginClient client) {
        this.client = client;
    }

    public void login() {
        client.request(null, "get_onekey_login_token");
    }
}
