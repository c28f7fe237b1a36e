package de.mimedor.snEADy.communication;

import de.mimedor.snEADy.inOut.C_LogFileWriter;
import de.mimedor.snEADy.inOut.C_RecordFileReader;
import de.mimedor.snEADy.inOut.C_RecordFileWriter;

/** 
 Strukturiert die continiuierlich in Play- und Replay-Modus aktualisierten Daten und
 leitet sie an die interessierte Klassen. 
 Durch <i>clone()</i> bietet die Klasse die Möglichkeit der Vervielfältigung. 
*/
public final class D_GameInfo{
	/** 
	solle das Level sein, auf dem sich das Spiel abspielt 
	*/
	public D_Level level;
	/** 
	Werte der Spielerreihenfolge nach 
	*/
	public D_PlayerData[] playerData;
	/** 
	Soll die Spielzeit des Spiels sein (bis zum Sudden-Death bzw. Beenden) 
	*/
	public long gameTime ;
	/** 
	Zeit des Spielendes als Standard-Zeit 
	*/
	public long exitTime;
	/** 
	der suddenDeath Timestamp
	*/
	public long suddenDeath;
	/** 
	der Loggingdienst, der spielrelevante Daten aus der Engine weiter verarbeitet.
	*/
	public C_LogFileWriter playerLog;
	/** 
	Läuft das Spiel im Moment? 
	*/
	public boolean gameRunning ;
	/** 
	ReplayModus-Wiedergabe 
	*/
	public C_RecordFileReader recordReader;
	/** 
	PlayModus-Wiedergabe
	*/
	public C_RecordFileWriter recordWriter;
	/** 
	Wichtiger Aktionen im Spiel dienende Zustand 
	*/
	public int gameState;
	
	/**
	 * The level and each player entry are cloned, so later changes to the arguments do not reach
	 * this object, while playerLog is shared. level, playerData and every entry must be non-null.
	 * The record reader and writer always start as null.
	 */
	public D_GameInfo(final D_Level level, final D_PlayerData[] playerData, final long gameTime, final long exitTime,
			final long suddenDeath, final boolean gameRunning, final int gameState, final C_LogFileWriter playerLog) {
		this.exitTime=exitTime;
		this.suddenDeath=suddenDeath;
		this.level=(D_Level)level.clone();
		this.playerData=new D_PlayerData[playerData.length];
		for(int i=0;i<playerData.length;i++) this.playerData[i]=(D_PlayerData)playerData[i].clone();
		this.gameTime=gameTime;
		this.exitTime=exitTime;
		this.suddenDeath=suddenDeath;
		this.gameRunning=gameRunning;
		this.recordWriter=null;
		this.recordReader=null;
		this.gameState=gameState;
		this.playerLog=playerLog;
	}

	public D_GameInfo() {
		this.level=null;
		this.playerData=new D_PlayerData[0];
		this.gameTime=0;
		this.exitTime=0;
		this.suddenDeath=0;
		this.gameRunning=false;
		this.recordWriter=null;
		this.recordReader=null;
		this.gameState=0;
		this.playerLog=null;
	}
	
	/**
	 * Shallow copy: the level, the playerData array and its entries are shared with the source, so
	 * a change through either object shows in both.
	 */
	public D_GameInfo(final D_GameInfo gameInfo){
		this.level=gameInfo.level;
		this.playerData=gameInfo.playerData;		
		this.gameTime=gameInfo.gameTime;
		this.exitTime=gameInfo.exitTime;
		this.suddenDeath=gameInfo.suddenDeath;
		this.gameRunning=gameInfo.gameRunning;
		this.recordWriter=gameInfo.recordWriter;
		this.recordReader=gameInfo.recordReader;
		this.gameState=gameInfo.gameState;
		this.playerLog=gameInfo.playerLog;
	}
	
	/**
	 * Reuses this object's level and player entries where it can. A null level in the source makes
	 * this level null. The player array is rebuilt only when the lengths differ. With equal
	 * lengths each existing entry is overwritten in place, so those entries must be non-null.
	 */
	public void copyOnMe(final D_GameInfo gameInfo){
		this.gameTime=gameInfo.gameTime;
		this.exitTime=gameInfo.exitTime;
		this.suddenDeath=gameInfo.suddenDeath;
		this.gameRunning=gameInfo.gameRunning;
		if (gameInfo.level!=null) {
			if (this.level==null) this.level=new D_Level();
			this.level.copyOnMe(gameInfo.level);
		} else this.level=null;
		if ((this.playerData==null)||(this.playerData.length!=gameInfo.playerData.length)) {
			this.playerData=new D_PlayerData[gameInfo.playerData.length];
			for(int i=0;i<this.playerData.length;i++) this.playerData[i]=new D_PlayerData(gameInfo.playerData[i]);
		} else {
		  for(int i=0;i<this.playerData.length;i++) this.playerData[i].copyOnMe(gameInfo.playerData[i]);
		}		
		this.recordWriter=gameInfo.recordWriter;
		this.recordReader=gameInfo.recordReader;
		this.gameState=gameInfo.gameState;
		this.playerLog=gameInfo.playerLog;
	}
	
	/**
	 * Grows the array by one and stores pData itself, not a copy. With 3 players the new array has
	 * 4 slots and pData lands at index 3.
	 */
	public void addPlayerData(final D_PlayerData pData) {
		D_PlayerData[] tmpPData = this.playerData;
		this.playerData=new D_PlayerData[this.playerData.length+1];
		for(int i=0;i<tmpPData.length;i++) this.playerData[i]=tmpPData[i];
		this.playerData[this.playerData.length-1] = pData;
	}
	
    /**
     * Deep copy of the level and the players. Unlike copyOnMe, this needs a non-null level.
     * playerLog and the record reader and writer are shared.
     */
    public Object clone() {
		D_GameInfo gameInfo=new D_GameInfo();
		gameInfo.level=(D_Level)this.level.clone();
		gameInfo.playerData=new D_PlayerData[this.playerData.length];
		for(int i=0;i<gameInfo.playerData.length;i++) gameInfo.playerData[i]=(D_PlayerData)this.playerData[i].clone();
		gameInfo.gameTime=this.gameTime;
		gameInfo.exitTime=this.exitTime;
		gameInfo.suddenDeath=this.suddenDeath;
		gameInfo.gameRunning=this.gameRunning;
		gameInfo.recordWriter=this.recordWriter;
		gameInfo.recordReader=this.recordReader;
		gameInfo.gameState=this.gameState;
		gameInfo.playerLog=this.playerLog;
		return gameInfo;		
    }
    
    public String toString() {
    	return super.toString();
    }
   	
} // end of D_GameInfo
