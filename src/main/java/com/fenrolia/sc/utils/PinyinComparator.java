/*
 * Sorts employee models by their sort letters, with "@" before all others, "#" after all others,
 * and the rest in String order.
 */
package com.fenrolia.sc.utils;

import com.fenrolia.sc.model.SCEmployeeModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SCEmployeeModel> {

    public int compare(SCEmployeeModel o1, SCEmployeeModel o2) {
        // Returns 1 when either argument is null, whichever side it is on.
        if (o1 == null || o2 == null) {
            return 1;
        }
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        }
        // Equal letters already returned 0, so "@" on the left or "#" on the right puts the left
        // one first.
        if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
