package com.zennozo.espa.calendario.model;

public class League {
    private String name = "";
    private String description = "";
    private String code = "";
    private int iconRes = 0;

    public League(String mycode, String myname, int myicon, String mydescription){
        name = myname;
        iconRes = myicon;
        code = mycode;
        description = mydescription;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public int getIconRes() {
        return iconRes;
    }
}
