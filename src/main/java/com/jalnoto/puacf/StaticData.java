/*
 * Holds category titles as two parallel arrays: children[g] lists the subcategory titles under
 * groups[g], giving 4 groups of 5, 17, 10 and 10 entries.
 */
package com.jalnoto.puacf;

public class StaticData {

    /**
     * Must keep the same length and order as children, since the two are matched by index.
     */
    public static String[] groups = { 
        "Inner Game", 
        "Outer Game",
        "Routines",
        "Other"
    };
    
    /**
     * Indexed by group then subcategory, e.g. children[2][0] is "Negs" under "Routines"; "Closing"
     * appears in two groups, so a title alone does not identify an entry.
     */
    public static String[][] children = {
    	{ 
    		"Nature & Reality",
    		"Identity & Beliefs",
    		"Analyzing Seduction",
    		"Fear & Anxiety",
    		"Concepts & Perspectives"
       	}, 
       	{
    			"Approaching",
    			"Body Language",
    			"Building Attraction",
    			"Building Comfort",
    			"Build Rapport",
    			"Flirting",
    			"Create a Physical Connection",
    			"Create an Emotional Connection",
    			"Escalation",
    			"Closing",
    			"Last Minute Resistance",
    			"Demonstrate Value",
    			"Tactics",
    			"Wing",
    			"Dating",
    			"Relationship",
    			"Style & Adjustments"
    	},
    	{
    			"Negs",
    			"Cocky & Funny",
    			"Transitioning & Structure",
    			"Openers",
    			"Story Telling",
    			"Attraction",
    			"Comfort",
    			"Closing",
    			"Games & Tests",
    			"BoyFriend Destroyers"
         },    
         {
        	 "Night Game",
        	 "Day Game",
        	 "Phone Game",
        	 "Online Dating",
        	 "Types Of Women",
        	 "Better Lover",
        	 "Field Reports",
        	 "PeaCocking",
        	 "Fitness",
        	 "Other"
         }    
    };
}
