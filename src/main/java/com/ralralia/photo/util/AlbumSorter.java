/*
 * Picks one of two fixed comparators, by date taken or by name, each ending ties on id. Any order
 * other than 1 wraps the chosen comparator in Collections.reverseOrder, which also reverses the id
 * tie-break.
 */
package com.ralralia.photo.util;

import com.ralralia.photo.data.DataManager;
import com.ralralia.photo.data.MediaItem;

import java.util.Collections;
import java.util.Comparator;

/**
 * Orders items by a sort field (0 date taken, 1 name; ties by id) and order (1 ascending, else
 * descending), as SortPreferences names them.
 */
public class AlbumSorter {

    private static final Comparator<MediaItem> BY_DATE = new Comparator<MediaItem>() {
        @Override
        public int compare(MediaItem lhs, MediaItem rhs) {
            if (lhs.dateTaken != rhs.dateTaken) {
                return lhs.dateTaken < rhs.dateTaken ? -1 : 1;
            }
            // The id difference orders ties: ids 7 and 3 give 4, so 3 comes first.
            return lhs.id - rhs.id;
        }
    };

    private static final Comparator<MediaItem> BY_NAME = new Comparator<MediaItem>() {
        @Override
        public int compare(MediaItem lhs, MediaItem rhs) {
            int c = lhs.name.compareTo(rhs.name);
            // Name comparison is case-sensitive String order.
            return c != 0 ? c : lhs.id - rhs.id;
        }
    };

    public static Comparator<MediaItem> createComparator(DataManager dataManager, int field, int order) {
        // Any field value other than 1 sorts by date.
        Comparator<MediaItem> comparator = field == 1 ? BY_NAME : BY_DATE;
        return order == 1 ? comparator : Collections.reverseOrder(comparator);
    }
}
