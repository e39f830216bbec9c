package com.fenriro.b55.entities;

import java.io.Serializable;

/**
 * The watch's notification settings, handed to the notification settings screen.
 */
public class NotificationSettings implements Serializable {
}
