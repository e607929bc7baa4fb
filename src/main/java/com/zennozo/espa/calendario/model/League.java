package com.zennozo.espa.calendario.model;

import com.zennozo.espa.calendario.IconItem;

// A league row: its code is the league key that ScoreActivity asks the server for
public class League extends IconItem {

    /**
     * Code, name, icon resource and description go to IconItem in that order.
     */
    public League(String mycode, String myname, int myicon, String mydescription){
        super(mycode, myname, myicon, mydescription);
    }
}
