/*
 * Defines the analytics contract and the strings used with it. Callers report events by name,
 * optionally with a parameter map, and report screen views by name. The nested holders group these
 * strings by kind: event names, screen names, parameter names and sets of values. Each holder is a
 * final class with a private constructor whose static block creates its only INSTANCE. Its
 * constants are therefore read statically. DefaultImpls has no members.
 */
package org.valnoria.ldsmusic.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public interface Analytics {
    /**
     * Name-only form, for example logEvent(Event.PLAYLIST_CREATED); use the overload below when
     * details must go with it.
     */
    void logEvent(String name);

    /**
     * The map is raw, so the compiler checks neither key nor value types; callers must match
     * whatever the implementation expects.
     */
    void logEvent(String name, Map params);

    /**
     * Takes a LinkedHashMap rather than any Map, so the entries keep their insertion order; no
     * event name is passed.
     */
    void logLastEvent(LinkedHashMap params);

    /**
     * Example: logScreen(Screen.SETTINGS) passes the string Settings.
     */
    void logScreen(String name);

    /**
     * Empty nested class with no fields or methods.
     */
    final class DefaultImpls {
    }

    /**
     * Nine parameter-name constants whose values are readable labels, for example ASSET_ID holds
     * Asset ID and SLUG holds Slug.
     */
    final class Attribute {
        public static final int $stable = 0;
        public static final Analytics.Attribute INSTANCE;
        public static final String ASSET_ID = "Asset ID";
        public static final String CONTENT_LANGUAGE = "Content Language";
        public static final String CONTENT_LANGUAGE_CODE = "Content Language Code";
        public static final String CONTENT_TYPE = "Content Type";
        public static final String COUNTERPART_TYPE = "Counterpart Type";
        public static final String MEDIA_URL = "Media Url";
        public static final String PUBLICATION_ID = "Publication ID";
        public static final String SEARCH_STRING = "Search String";
        public static final String SLUG = "Slug";

        private Attribute() {
        }

        static {
            Analytics.Attribute instance = new Analytics.Attribute();
            INSTANCE = instance;
        }
    }

    /**
     * Five content-kind strings. PLAYLIST and TOPIC equal Screen.PLAYLIST and Screen.TOPIC, so a
     * matching string alone does not tell which holder it came from.
     */
    final class ContentType {
        public static final int $stable = 0;
        public static final Analytics.ContentType INSTANCE;
        public static final String DOCUMENT = "Document";
        public static final String FOLDER = "Folder";
        public static final String PLAYLIST = "Playlist";
        public static final String PUBLICATION = "Publication";
        public static final String TOPIC = "Topic";

        private ContentType() {
        }

        static {
            Analytics.ContentType instance = new Analytics.ContentType();
            INSTANCE = instance;
        }
    }

    /**
     * Three counterpart formats. PDF here is the label PDF, not the application/pdf string that
     * MimeTypes.PDF returns.
     */
    final class CounterpartType {
        public static final int $stable = 0;
        public static final Analytics.CounterpartType INSTANCE;
        public static final String MUSIC_XML = "MusicXML";
        public static final String PDF = "PDF";
        public static final String TEXT = "Text";

        private CounterpartType() {
        }

        static {
            Analytics.CounterpartType instance = new Analytics.CounterpartType();
            INSTANCE = instance;
        }
    }

    /**
     * Two values that split the week: Sunday alone, and the six days from Monday to Saturday
     * together.
     */
    final class Dimension {
        public static final int $stable = 0;
        public static final Analytics.Dimension INSTANCE;
        public static final String WEEK_DAY_MON_SAT = "Monday through Saturday";
        public static final String WEEK_DAY_SUNDAY = "Sunday";

        private Dimension() {
        }

        static {
            Analytics.Dimension instance = new Analytics.Dimension();
            INSTANCE = instance;
        }
    }

    /**
     * Fifteen event names. Constant names and strings differ, for example USER_SIGN_IN holds Sign
     * In, so search by the string when matching recorded data.
     */
    final class Event {
        public static final int $stable = 0;
        public static final Analytics.Event INSTANCE;
        public static final String AUDIO_TYPE_CHANGED = "Audio Type Changed";
        public static final String CONTENT_LISTENED = "Content Listened";
        public static final String CONTENT_SHARED = "Content Shared";
        public static final String CONTENT_VIEWED = "Content Viewed";
        public static final String PLAYLIST_CREATED = "Playlist Created";
        public static final String PLAYLIST_ITEM_ADDED = "Playlist Item Added";
        public static final String PLAYLIST_ITEM_REMOVED = "Playlist Item Removed";
        public static final String PLAYLIST_SHARED = "Playlist Shared";
        public static final String RECENT_SEARCH_TAPPED = "Recent Search Tapped";
        public static final String SEARCH_ITEM_SELECTED = "Search Item Selected";
        public static final String SEARCH_PERFORMED = "Search Performed";
        public static final String SHARED_PLAYLIST_ADDED = "Shared Playlist Added";
        public static final String USER_CANCELLED_SIGN_IN = "User Cancelled Sign in";
        public static final String USER_SIGN_IN = "Sign In";
        public static final String USER_SIGN_OUT = "Sign Out";

        private Event() {
        }

        static {
            Analytics.Event instance = new Analytics.Event();
            INSTANCE = instance;
        }
    }

    /**
     * Twenty screen-name strings that fit the name parameter of logScreen, from About to Video
     * View.
     */
    final class Screen {
        public static final int $stable = 0;
        public static final Analytics.Screen INSTANCE;
        public static final String ABOUT = "About";
        public static final String ADD_PLAYLIST_SONGS = "Add Playlist Songs";
        public static final String ADD_PLAYLIST_SONGS_SEARCH = "Add Playlist Songs Search";
        public static final String COLLECTION = "Collection";
        public static final String CREATE_PLAYLIST = "Create Playlist";
        public static final String DOWNLOADS = "Downloads";
        public static final String EDIT_PLAYLIST = "Edit Playlist";
        public static final String LIBRARY = "Library";
        public static final String PLAYLIST = "Playlist";
        public static final String PLAYLISTS = "Playlists";
        public static final String SEARCH = "Search";
        public static final String SEARCH_RESULTS = "Search Results";
        public static final String SEND_FEEDBACK = "Send Feedback";
        public static final String SETTINGS = "Settings";
        public static final String SIGN_IN_VIEW = "Sign In View";
        public static final String SONG_DETAILS = "Song Details";
        public static final String SONG_LIST = "Song List";
        public static final String TOPIC = "Topic";
        public static final String TOPICS = "Topics";
        public static final String VIDEO_VIEW = "Video View";

        private Screen() {
        }

        static {
            Analytics.Screen instance = new Analytics.Screen();
            INSTANCE = instance;
        }
    }
}
