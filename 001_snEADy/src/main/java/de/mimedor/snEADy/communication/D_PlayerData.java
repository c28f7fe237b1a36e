package de.mimedor.snEADy.communication;

import de.mimedor.snEADy.GameParameter;

/** 
 Implementiert die Abspeichung von Informationen der KI.
 */
public final class D_PlayerData implements I_PlayFieldConstants,I_Constants {

	
	/** 
	interner Name des Spielers.
	 */
	public String name;
 
	/**
	Angabe der Spielerbilddatei (class-Name).
 	 */
 	public String picFileName;
	
	/** 
	Der Zeitpunkt, an dem die Schlange sich das n&auml;chste Mal bewegt.
	 */
 	public long nextUpdateTime;
 	
 	/**
 	Wurde die Snake schon geupdatet?
 	*/
 	public boolean snakeUpdated=false;
 	
 	/**
 	Anzahl an gesammelten Längenpunkten.
 	*/
 	public int lengthChanged=0;
 	
 	/**
 	Anzahl der gesammelten Verzögerungsänderungen.
 	*/
 	public int delayChanged=0;
 	
	/** 
	delta-Zeit, um die die Bewegung der Schlange verz&ouml;gert werden soll.
	 */
 	public long waitCycles;

	/** 
	Anzahl der Punkte, die der Spieler als Killpunkte ansammelt.
	 */
	public int killPoints;
 
	/** 
	Anzahl der Kills, die der Spieler insgesamt auf dem Feld schon gesammelt hat.
	 */
 	 public int kills;
 
	/** 
	Wert, in welche Richtung sich die Schlange gedreht hat.
	 */
 	public int turnDirection;
 	
 	/**
 	Wert, ob sich die Schlange bewegen darf (true).
 	 */
 	public boolean move;
 
	/** 
	Richtung, in die die Schlange gerade schaut.
	 */
 	public int watchDirection;
 
	/** 
	das Zeichen der Schlange im Spielfeld.
	 */
 	public char ownChar;
	/** 
	die aktuelle L&auml;nge der Schlange im Spielfeld.
	 */
	public int length;
 
	/** 
	Dieser beschreibt den Zustand, in dem sich die Schlange momentan befindet.
	*/
	public int snakeStatus;
 	
	/**
	 *  Hält die Koordinate des Snakehead repräsentiert durch ein Vec2D.<br>
	 *  Siehe auch D_Vec2D  */
 	public D_Vec2D headPos;

	/**
	Enthält die Klasse, die die Schlange kontrolliert.
 	 */
 	public Class playerClass=null;
 	
 	/**
 	Zeitpunkt der letzten Berechnung
 	*/
 	public long lastCalculatedTime = 0;
 	
 	/**
 	Der Speicherverbrauch der letzten Berechnung
 	*/
 	public long lastCalculatedMemUsage = 0;
 	
 	
 	public D_PlayerData() {
 		// Starts with length 1, waitCycles 1 and ownChar '0'. snakeStatus and move keep their
 		// defaults 0 and false.
 		this.name="";
 		this.picFileName="";
 		this.nextUpdateTime=0;
 		this.waitCycles=1;
 		this.killPoints=0;
 		this.kills=0;
 		this.turnDirection=0;
 		this.watchDirection=0;
 		this.ownChar=PLAYER_0;
 		this.length=1;
 		this.headPos=new D_Vec2D();
 		this.playerClass=null;
 		this.snakeUpdated=false;
 		this.lengthChanged=0;
 		this.delayChanged=0;
 		this.lastCalculatedMemUsage=0;
 	}

 	 /** 
	Konstruktor. 
	@param name Parameter, die Variable zu initialisieren.
 	 */
 	public D_PlayerData(final String name, final String picFileName, final long nextupdateTime, final long waitCycles, 
						final int killPoints, final int kills, final int turnDirection, final int watchDirection,
 						final char ownChar, final int length, final D_Vec2D headPos, final Class playerClass) {
 		this.name=name;
 		this.picFileName=picFileName;
 		this.nextUpdateTime=nextupdateTime;
 		this.waitCycles=waitCycles;
 		this.killPoints=killPoints;
 		this.kills=kills;
 		this.turnDirection=turnDirection;
 		this.watchDirection=watchDirection;
 		this.ownChar=ownChar;
 		this.length=length;
 		// headPos is cloned, so it must be non-null, and later moves of the argument do not affect
 		// this player. snakeStatus is not set here.
 		this.headPos=(D_Vec2D)headPos.clone();
 		this.playerClass=playerClass;
 		this.snakeUpdated=false;
 		this.lengthChanged=0;
 		this.delayChanged=0;
 		this.lastCalculatedMemUsage=0;
	}

 	/** 
	Konstruktor.
	@param playerNo   Laufenummer des Spielers.
	@param playerClass Parameter, die Variable zu initialisieren.
    @param params   Aktuelle Spielparameter.
 
 	*/
	public D_PlayerData(final int playerNo, final Class playerClass, final GameParameter params) {
 		// The player's name becomes the class name.
 		this(playerNo,playerClass,playerClass.getName(),params);
 	}
 
 	/** 
	Konstruktor. 
	@param playerNo   Laufenummer des Spielers.
	@param playerClass Parameter, die Variable zu initialisieren.
	@param name Name des Spielers.
    @param params   Aktuelle Spielparameter.
 	 */
 	public D_PlayerData(final int playerNo, final Class playerClass, final String name, final GameParameter params) {
 		// picFileName is always the class name, whatever name is passed.
 		this.name=name;
 		this.picFileName=playerClass.getName();
 		// nextUpdateTime and waitCycles both start at the initial move delay.
 		this.nextUpdateTime=params.getInit_move_delay();
 		this.waitCycles=params.getInit_move_delay();
 		this.killPoints=0;
 		this.kills=0;
 		this.turnDirection=0;
 		this.watchDirection=0;
 		// For example, playerNo 3 gives '3'. From 10 upward the char leaves '0' to '9', which
 		// D_Level.isSnake does not recognise.
 		this.ownChar=(char)(PLAYER_0+playerNo);
 		this.length=1;
 		this.headPos=new D_Vec2D();
 		this.playerClass=playerClass;
 		this.snakeUpdated=false;
 		this.lengthChanged=0;
 		this.delayChanged=0;
 		this.lastCalculatedMemUsage = 0;
	}
	
	/**
	Kopierkonstruktor!
	* */
 	public D_PlayerData(final D_PlayerData pData){
 		this.name=pData.name;
 		this.picFileName=pData.picFileName;
 		this.nextUpdateTime=pData.nextUpdateTime;
 		this.waitCycles=pData.waitCycles;
 		this.killPoints=pData.killPoints;
 		this.kills=pData.kills;
 		this.turnDirection=pData.turnDirection;
 		this.watchDirection=pData.watchDirection;
 		this.ownChar=pData.ownChar;
 		this.length=pData.length;
 		this.snakeStatus=pData.snakeStatus;
 		// headPos is cloned, so moving one player's head does not move the other's. playerClass is
 		// shared.
 		this.headPos=(D_Vec2D)pData.headPos.clone();
 		this.playerClass=pData.playerClass;
 		this.snakeUpdated=pData.snakeUpdated;
 		this.lengthChanged=pData.lengthChanged;
 		this.delayChanged=pData.delayChanged;
 		this.lastCalculatedMemUsage=pData.lastCalculatedMemUsage;
 	}
 	
 	public Object clone() {
 		// Delegates to the copy constructor, so clone copies exactly the fields that constructor
 		// copies.
 		return new D_PlayerData(this);
 	}
 	
	public void copyOnMe(final D_PlayerData plData){
		this.name=plData.name;
 		this.picFileName=plData.picFileName;
 		this.nextUpdateTime=plData.nextUpdateTime;
 		this.waitCycles=plData.waitCycles;
 		this.killPoints=plData.killPoints;
 		this.kills=plData.kills;
 		this.turnDirection=plData.turnDirection;
 		this.watchDirection=plData.watchDirection;
 		this.ownChar=plData.ownChar;
 		this.length=plData.length;
 		this.snakeStatus=plData.snakeStatus;
 		// The head vector is updated in place, so references already held to this.headPos see the
 		// new position. It must be non-null.
 		this.headPos.copyOnMe(plData.headPos);
 		this.playerClass=plData.playerClass;
 		this.snakeUpdated=plData.snakeUpdated;
 		this.lengthChanged=plData.lengthChanged;
 		this.delayChanged=plData.delayChanged;
 		this.lastCalculatedMemUsage=plData.lastCalculatedMemUsage;
	}
	
	public String toString(){
  	    String s = "";
  	    s+="name  : "          + this.name + "\n";
  	    s+="picFileName  : "   + this.picFileName + "\n";
  	    s+="nextUpdateTime  : "+ this.nextUpdateTime + "\n";
  	    s+="waitCycles  : "    + this.waitCycles + "\n";
  	    s+="killPoints  : "    + this.killPoints + "\n";
  	    s+="kills  : "         + this.kills + "\n";
  	    s+="turnDirection  : " + this.turnDirection + "\n";
  	    s+="watchDirection  : "+ this.watchDirection + "\n";
  	    s+="ownChar  : "       + this.ownChar + "\n";
  	    s+="length  : "        + this.length + "\n";
  	    s+="snakeStatus : "    + this.snakeStatus + "\n";
  	    s+="headPos: "         + this.headPos.toString() + "\n";
  	    s+="playerClass "      + this.playerClass + "\n";
  	    s+="snakeUpdated  : "  + this.snakeUpdated + "\n";
  	    s+="lengthChanged  : " + this.lengthChanged + "\n";
  	    s+="delayChanged  : "  + this.delayChanged + "\n";
  	    s+="lastCalculatedMemUsage  : " + this.lastCalculatedMemUsage + "\n";
  	    return s;
  	}

	} // end of D_PlayerData
