package cc.valnerio.astroweather.Astroweather.Model;

import java.util.Date;

/**
 * Type codes are not ordered by value: admin is 1, text 2, report 3.
 */
public interface ChatMessage {
    int TYPE_ADMIN = 1;
    int TYPE_REPORT = 3;
    int TYPE_TEXT = 2;

    int getType();

    boolean isValid();

    String getText();

    Date getTime();

    String getSender();

    Companion companion = Companion.$$INSTANCE;

    final class Companion {

        private Companion() {
        }

        static final Companion $$INSTANCE = new Companion();

        public static final int TYPE_ADMIN = 1;
        public static final int TYPE_TEXT = 2;
        public static final int TYPE_REPORT = 3;
    }

    final class DefaultImpls {
        /**
         * Only admin and text messages are valid; reports and unknown types are not.
         */
        public static boolean isValid(ChatMessage message) {
            return message.getType() == TYPE_ADMIN || message.getType() == TYPE_TEXT;
        }
    }
}
