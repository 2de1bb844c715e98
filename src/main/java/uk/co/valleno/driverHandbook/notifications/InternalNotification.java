package uk.co.valleno.driverHandbook.notifications;

import org.parceler.Parcel;

import java.util.HashMap;

/**
 * A push message as passed between the push service, MainActivity and ArticleFragment. Parceled
 * by its fields; the no-argument constructor is the one Parceler uses to rebuild it.
 */
@Parcel
public class InternalNotification {

    public String id;
    public String alert;
    public String type;
    public String itemId;

    public InternalNotification() {
    }

    /**
     * The full push payload is accepted as sent, but not kept: nothing reads it back, and its
     * untyped values cannot be parceled.
     */
    public InternalNotification(String id, String alert, String type, String itemId, HashMap<String, Object> data) {
        this.id = id;
        this.alert = alert;
        this.type = type;
        this.itemId = itemId;
    }

    public String getId() {
        return id;
    }

    public String getAlert() {
        return alert;
    }

    public String getItemId() {
        return itemId;
    }
}
