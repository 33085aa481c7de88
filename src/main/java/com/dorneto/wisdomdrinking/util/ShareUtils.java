/*
 * Builds a WeChat media message, either a web page or a picture, and hands it to the given IWXAPI
 * as a request to share into a chat. Both public methods attach a JPEG thumbnail made by thumbData
 * and then go through send, which wraps the message in a SendMessageToWX.Req. The SDK must already
 * be set up with the app's id, because only sendReq is called here.
 */
package com.dorneto.wisdomdrinking.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

/**
 * Shares to a WeChat chat through the open SDK: a web page (link, title, description and a
 * thumbnail) or a picture. The thumbnail is scaled down to THUMB_SIZE px, within the SDK's size
 * limit.
 */
public class ShareUtils {

    /**
     * Both the width and height are scaled to this size regardless of aspect ratio, so a 1200x600
     * bitmap becomes a stretched 120x120 thumbnail.
     */
    private static final int THUMB_SIZE = 120;

    public static void ShareWeb(Context context, IWXAPI api, String url, String title,
                                String description, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData(bitmap);
        send(api, msg, "webpage");
    }

    public static void ShareImage(Context context, IWXAPI api, Bitmap bitmap) {
        // The full bitmap goes into the image object itself, and the scaled copy serves only as
        // the preview.
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        send(api, msg, "img");
    }

    private static void send(IWXAPI api, WXMediaMessage msg, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is the type plus the current milliseconds, for example "img" followed by
        // the time, so two shares of the same type in the same millisecond get the same id.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the message to a chat that the user picks, not to a timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    private static byte[] thumbData(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps the thumbnail bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
