/*
 * Validates the parental-control form and, when every check passes, sends the new password to the
 * portal. Checks run in a fixed order and the first failure sets an error on its field and stops,
 * so only one error shows per click. On success the new password is stored on the dialog, packed
 * into JSON with the MAC address, app type and version, encoded, and posted along with six hash
 * tokens built from the device key.
 */
package app.keynav;

import android.view.View;

import org.json.JSONObject;

import utils.DeviceInfo;
import tls.platform.HashUtil;
import ytv.fourk.app.MyApp;
import ytv.fourk.base.CategoryHelper;
import ytv.fourk.models.DataRequestBody;

/**
 * Kind 0 validates the fields and submits the password change. Any other kind calls
 * target.dismiss().
 */
public final class PasswordClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Source of the input fields, stored password, word texts, preferences and hashSuffix used by
     * the click handler.
     */
    public final ParentControlDialog target;

    public PasswordClickListener(ParentControlDialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ParentControlDialog dialog = target;
                // Order: current empty, new empty, new length, confirm empty, current wrong,
                // confirm mismatch.
                if (dialog.currentPasswordInput.getText().toString().isEmpty()) {
                    dialog.currentPasswordInput.setError(dialog.wordModels.getParent_pass_cant_empty());
                } else if (dialog.newPasswordInput.getText().toString().isEmpty()) {
                    dialog.newPasswordInput.setError(dialog.wordModels.getNew_pass_cant_empty());
                } else {
                    // Exact length is required: "123" and "12345" both get the length error,
                    // "1234" passes.
                    int passwordLength = 4;
                    if (dialog.newPasswordInput.getText().toString().length() != passwordLength) {
                        dialog.newPasswordInput.setError(dialog.wordModels.getNew_pass_length());
                    } else if (dialog.confirmPasswordInput.getText().toString().isEmpty()) {
                        dialog.confirmPasswordInput.setError(dialog.wordModels.getConfirm_pass_cant_empty());
                    } else if (!dialog.parentPassword.equalsIgnoreCase(dialog.currentPasswordInput.getText().toString())) {
                        dialog.currentPasswordInput.setError(dialog.wordModels.getPass_incorrect());
                    } else if (!dialog.newPasswordInput.getText().toString().equalsIgnoreCase(dialog.confirmPasswordInput.getText().toString())) {
                        dialog.confirmPasswordInput.setError(dialog.wordModels.getConfirm_pass_not_matched());
                    } else {
                        // One timestamp is shared by first, third and fourth, so all three tokens
                        // in a request agree on the time.
                        long current = System.currentTimeMillis();

                        // Request tokens derived from the device key and the current time.
                        String first = HashUtil.hash
                                (DeviceInfo.getDeviceKey(dialog.getContext()) + current + 2 * current
                                ).replaceAll("[\\n\\r]", "");
                        // second and fifth do not involve the time, and sixth uses digest instead
                        // of hash; replaceAll strips every line break from each result.
                        String second = HashUtil.hash(DeviceInfo.getDeviceKey(dialog.getContext()) + "___" + dialog.hashSuffix).replaceAll("[\\n\\r]", "");
                        String third = HashUtil.hash(DeviceInfo.getDeviceKey(dialog.getContext()) + "___" + dialog.hashSuffix + "__" + current).replaceAll("[\\n\\r]", "");
                        String fourth = HashUtil.hash(DeviceInfo.getDeviceKey(dialog.getContext()) + current).replaceAll("[\\n\\r]", "");
                        String fifth = HashUtil.hash(DeviceInfo.getDeviceKey(dialog.getContext())).replaceAll("[\\n\\r]", "");
                        String sixth = HashUtil.digest(DeviceInfo.getDeviceKey(dialog.getContext())).replaceAll("[\\n\\r]", "");
                        String data;

                        // The stored password is replaced before the request is built, so
                        // parentControl below carries the new value.
                        dialog.parentPassword = "" + dialog.newPasswordInput.getText().toString();
                        String macAddress = (dialog.preferences.getMacAddress());
                        String parentControl = (dialog.parentPassword);
                        String appType = (dialog.preferences.getAppType());
                        String version = (MyApp.appVersion);
                        JSONObject jsonObject = new JSONObject();
                        try {

                            jsonObject.put("mac_address", macAddress);
                            jsonObject.put("parent_control", parentControl);
                            jsonObject.put("app_type", appType);
                            jsonObject.put("version", version);


                        } catch (Exception e) {

                        }
                        // The encoded JSON becomes the request body.
                        data = HashUtil.encodeJson(jsonObject);
                        DataRequestBody dataRequestBody =
                                new DataRequestBody(data);

                        // Posted with the dialog, the portal address from CategoryHelper and the
                        // six tokens in order.
                        com.bumptech.glide.PortalRequest.post(dialog, 3000, dataRequestBody,
                                CategoryHelper.portalAddress, first, second, third, fourth, fifth, sixth);
                    }
                }
                return;
            default:
                // Any kind other than 0 closes the dialog without checking input.
                target.dismiss();
                return;
        }
    }
}
