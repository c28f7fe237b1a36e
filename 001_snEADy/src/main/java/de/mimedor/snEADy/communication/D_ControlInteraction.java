package de.mimedor.snEADy.communication;

/** 
 Implementiert das Interaktionsstruktur für die Steuerung der Maschine.
 Hier werden sämtliche Ereignisse, wie Laden eines neuen Levels,
 usw. reflektiert.
 */
public class D_ControlInteraction{
    /** Laden eines neues Levels. */
    public static final int CA_LOAD_ARENA=1;
    /** Hin- bzw. rausladen von KI-Teilnehmer. */
    public static final int CA_LOAD_PLAYER=2;
    /** Wechsel des Levels. */
    public static final int CA_CHANGE_ARENA=3;
    /** Aktualisierung der Teilnehmer (Liste). */
    public static final int CA_CHANGE_PLAYER=4;
    /** Wechsel der Engine. */
    public static final int CA_CHANGE_ENGINE=5;
    /** Anhalten der Engine. */
    public static final int CA_PAUSE=6;
    /** Fortsetzen der Engine. */
    public static final int CA_RESUME=7;
    /** Authorativer Stop der Engine. */
    public static final int CA_STOP=8;
    /** Beenden der Engine. */
    public static final int CA_EXIT=9;
    /** Neustart der Engine. */
    public static final int CA_RESTART=10;
    
 	
 	/**
	 * General Purpose ID.
	 **/
    public int id;
 
 	/**
	 * Code der auszuführenden Steueraktion (eine der Konstanten CA_...).
	 **/
 	public int ca;
 
 	/** 
	  * generelles Objekt, welches zur Kommunikation zwischen <i>Component</i>
	  * verwendet wird
	  */
	public Object obj;
    
 	//Hilfsliste mit den Texten der Steueraktionen für toString
	//für DEBUG zwecke
	private static String[] names=new String[11];
 
 /** 
  * Konstruktor der Klasse
  */
 	private D_ControlInteraction (){
 	    // Fills the shared static names table on every construction so toString can print action
 	    // names. The 11 slots cover codes 0 to 10, and index 0 is never set, so it stays null.
 	    names[CA_LOAD_ARENA]="Load arena";
 	    names[CA_LOAD_PLAYER]="Load player";
 	    names[CA_CHANGE_ARENA]="Change arena";
 	    names[CA_CHANGE_PLAYER]="Change player";
 	    names[CA_CHANGE_ENGINE]="Change Engine";
 	    names[CA_PAUSE]="Pause";
 	    names[CA_RESUME]="Resume";
 	    names[CA_STOP]="Stop";
 	    names[CA_RESTART]="Restart";
 	    names[CA_EXIT]="Exit";
 	}
 
 	/**
 	 * Methode Konstruktor mit Parametern
 	 *
 	 *
 	 * @param controlAction
 	 * @param param
 	 **/
 	public D_ControlInteraction ( int controlAction,Object param ){
 		// Must run before toString is used, because names stays empty until a constructor has
 		// filled it.
 		this();
 	    this.ca = controlAction;
 		this.obj = param;
 	}
 	public String toString(){
	    // A code outside 0 to 10 throws ArrayIndexOutOfBoundsException. The obj text follows the
	    // name directly, so CA_PAUSE with a null obj gives "Action:Pausenull".
	    return new StringBuffer("Action:").append(names[ca]).append(obj).toString();
	}
} // end of D_ControlInteraction
