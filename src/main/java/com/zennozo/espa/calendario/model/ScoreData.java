/*
 * Its constructors and title, subtitle and footer setters have empty bodies, so instances keep no
 * state.
 */
package com.zennozo.espa.calendario.model;

public class ScoreData
{
    public ScoreData()
    {
    }

    public ScoreData(String title, String subtitle, String footer)
    {
    }

    public void setTitle(String title)
    {
    }

    public void setSubtitle(String subtitle)
    {
    }

    public void setFooter(String footer)
    {
    }
}
