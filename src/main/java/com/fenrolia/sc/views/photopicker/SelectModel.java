package com.fenrolia.sc.views.photopicker;

/**
 * Whether the picker returns one picture or several. toString gives the number the picker intent
 * carries: 0 single, 1 multi.
 */
public enum SelectModel {
    SINGLE {
        @Override
        public String toString() {
            return "0";
        }
    },
    MULTI {
        @Override
        public String toString() {
            return "1";
        }
    }
}
