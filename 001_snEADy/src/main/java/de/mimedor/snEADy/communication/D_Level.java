package de.mimedor.snEADy.communication;

/** 
	Datenbeh&auml;lter f&uuml;r das Playfield.
 */
public final class D_Level implements I_PlayFieldConstants {
	
	// -----------------------------------------------------------
	// Feld-Bereich 
 	
 	/** 
	der Dateiname des Levels
	*/
	public String fileName;
 
	/** 
	der Name des Levels aus der Konfiguration - Wert der #Name <br>
	*/
	public String name;
 
 	/** 
	der Name des Levels aus der Konfiguration - Wert der #Comment <br>
	*/
	public String comment="";
  
 	/** 
	der Autor des Levels aus der Datei 
	*/
	public String author;
 
 	/** 
	die Größe des Levels in Feldereinheiten hoch (#H)
	*/
	public int height;
 
 	/** 
	die Größe des Levels in Feldereinheiten breit (#W)
	*/
	public int width;
 
 	/** 
	2-dimensionale Zeichenmatrix des Levels
	*/
	public char[][] playField;
 
 	/** 
 	die maximale Anz der Mitspieler im Level (#P aus der Datei)
	*/
	public int maxPlayer;
 
 	// Methoden ----------------------------------------------------------------
 	/** Konstruktor für Klasse.
	 */
	public D_Level(){
		// playField stays null, so clone and getPlayFieldCopy throw until a field is set. comment
		// keeps its field initializer "".
		this.fileName="";
		this.author="";
		this.name="";
		this.height=0;
		this.width=0;
		this.playField=null;
		this.maxPlayer=0;
	}
 
 	/** 
	Konstruktor für Klasse mit Parametern. Das Spielfeld wird kopiert.
	@param fileName   Der Dateiname des Levels.
	@param name   Der Name des Levels.
	@param author   Der Autor des Levels.
	@param height   Die Größe des Levels in Feldereinheiten hoch.
    @param width    Die Größe des Levels in Feldereinheiten breit.
	@param playField   Zweidimensionale Zeichenmatrix des Levels.
	@param maxPlayer die maximale Anzahl der Mitspieler im Level
	 */
	public D_Level(final String fileName, final String name,final String author, final int height, final int width,
				   final char[][] playField, final int maxPlayer) {
		this.fileName=fileName;
		this.name=name;
		this.author=author;
		this.height=height;
		this.width=width;
		// Each row is cloned, so later edits to the caller's array do not change the level. height
		// and width are taken as given and are not compared with the array.
		this.playField=new char[playField.length][];
		for(int i=0;i<playField.length;i++){
			this.playField[i]=playField[i].clone();
		}
		this.maxPlayer=maxPlayer;
	}	

 	/** 
	Konstruktor für Klasse mit Parametern. Höhe und Breite werden aus dem
	Spielfeld bestimmt, das Spielfeld wird kopiert.
	@param fileName   Der Dateiname des Levels.
	@param name   Der Name des Levels.
	@param author   Der Autor des Levels.
	@param playField   Zweidimensionale Zeichenmatrix des Levels.
	@param maxPlayer die maximale Anzahl der Mitspieler im Level
	 */
	public D_Level(final String fileName, final String name,final String author,
				   final char[][] playField, final int maxPlayer) {
		this.fileName=fileName;
		this.name=name;
		this.author=author;
		// Needs at least one row, otherwise playField[0] throws. width comes from row 0 only, so
		// all rows are expected to have that length.
		this.height=playField.length;
		this.width=playField[0].length;
		this.playField=new char[playField.length][];
		for(int i=0;i<playField.length;i++){
			this.playField[i]=playField[i].clone();
		}
		this.maxPlayer=maxPlayer;
	}	
 	
 	/**
 	Kopierkonstruktor
 	 * */
 	public D_Level(final D_Level level) {
 		this.fileName=level.fileName;
 		this.name=level.name;
 		this.author=level.author;
 		this.height=level.height;
 		this.width=level.width;
 		// playField is shared with the source, not copied. Cell writes, including those made by
 		// copyOnMe, show in both levels.
 		this.playField=level.playField;
 		this.maxPlayer=level.maxPlayer;
 		this.comment=level.comment;
 	}

 	/** 
	Konstruktor.
	@param height   Die Größe des Levels in Feldereinheiten hoch.
    @param width   Die Größe des Levels in Feldereinheiten breit.
	@param name   Der Name des Levels.
	@param playField   Zweidimensionale Zeichenmatrix des Levels.
	@param maxPlayer die maximale Anzahl der Mitspieler im Level
	*/
	public D_Level(final String name, final int height, final int width, 
				   final char[][] playField,final int maxPlayer) {
 		this.fileName="";
 		this.name=name;
 		this.author="";
 		this.height=height;
 		this.width=width;
 		// The array is stored without copying, so the caller still shares it. fileName and author
 		// are set to "".
 		this.playField=playField;
 		this.maxPlayer=maxPlayer;
  	}

	/** Erzeugt eine Kopie des Levels mit kopiertem Spielfeld.
	 * @return Object Kopie des Levels.
	 */
	public Object clone(){
		D_Level level=new D_Level();
		level.fileName=this.fileName;
 		level.name=this.name;
 		level.author=this.author;
 		level.height=this.height;
 		level.width=this.width;
 		
 		// Rows are copied one by one, so the clone can be edited without touching this level.
 		// playField must be non-null.
 		level.playField=new char[this.playField.length][];
 		for(int i=0;i<this.playField.length;i++){
				level.playField[i]=playField[i].clone();
	     }// end of for ()
		level.maxPlayer=this.maxPlayer;
		level.comment=this.comment;
		return level;
	}
	
	/** Konvertiert das Objekt in einen Text.
     * @return String Objektinhalt als Text.
	 */
	public String toString() {
 		String result=null;
 
 		result="Name: "+ name+"\n";
 		result+="Comment: "+ comment+"\n";
 		result+="Autor: "+ author+"\n";
 		result+="Size: "+height+"x"+width+"\n";
 		result+="MaxPlayer: "+maxPlayer+"\n";
 		result+="PlayField:\n";
 		// Loops over height rather than playField.length, so playField needs at least height rows.
 		for(int i=0;i<height;i++){
 		  result+=String.valueOf(playField[i])+"\n";
 		}
 		return result;
 
	} // end of toString
 
 	/** Prüft auf dem Playfield befindliche Koordinaten.
 	@param y   Die y-Koordinate, die geprüft wird.
 	@param x   Die x-Koordinate, die geprüft wird.
 	@return  true, wenn die Koordinate im Playfield liegt.
 	 */
 	protected boolean isFieldOfLevel(final int y, final int x) {
 		// Valid ranges are 0 <= y < height and 0 <= x < width, taken from the fields rather than
 		// the array. With height 10, y 9 is inside and y 10 is not.
 		if ((y<0) || (height<=y) || (x<0) || (width<=x)) {
 			return false;
 		}
 		return true;
 	} // end of isFieldOfLevel

 	/** Prüft auf dem Playfield befindliche Koordinaten.
 	 @param vec   Der Vektor, der auf die Koordinanten des Level verweist.
 	 @return  true, wenn der Vektor Feldkoordinaten des Level angibt.
 	  */
 	protected boolean isFieldOfLevel(final D_Vec2D vec) {
 		return isFieldOfLevel(vec.y,vec.x);
 	} // end of isFieldOfLevel

 	/** Liefert eine Kopie des Spielfelds.
 	@return  Kopie des Spielfelds
 	 */
 	public char[][] getPlayFieldCopy(){
 		// Sizes come from the array, not from height and width, so rows of unequal length keep
 		// their own length.
 		char[][] pField=new char[this.playField.length][];
 		for(int i=0;i<pField.length;i++){
			pField[i]=new char[this.playField[i].length];
	     }// end of for ()
		for(int i=0;i<pField.length;i++){
	   		for(int j=0;j<pField[i].length;j++){
	   			pField[i][j]=this.playField[i][j];
			}// end of for ()
	     }// end of for ()
 
 		return pField;
 	} // end of getPlayFieldCopy

 	/** Liefert das Zeichen einer bestimmten Feld-Position zurück.
 	@param y   Die y-Koordinate der Feldposition.
 	@param x   Die x-Koordinate der Feldposition.
 	@return  Das Zeichen einer Feldposition im Playfield.
 	 */
 	public char getCharOf(final int y, final int x) {
 		// Positions outside the field give '?' instead of throwing.
 		if (! isFieldOfLevel(y,x)) {
 			return '?';
 		}
 		return this.playField[y][x];
 	} // end of getCharOf
 
 	/** Liefert das Zeichen einer bestimmten Feld-Position zurück.
 	 @param vec   Der Vektor auf die Feldposition.
 	 @return  Das Zeichen einer Feldposition im Playfield.
 	  */
 	public char getCharOf(final D_Vec2D vec) {
 		return getCharOf(vec.y,vec.x);
 	} // end of getCharOf

 	/** Liest die l-te Zeile des Felds.
 	@param l   Die y-Position auf dem Feld.
 	@return  Kopie der l-ten Zeile des Felds, oder null, wenn es sie nicht gibt.
 	 */
 	public char[] getLineCopy(final int l) {
 		// The line array is allocated before the range check. Valid l is 0 to height-1, and
 		// anything else gives null. Each row must have at least width cells.
 		char[] line= new char[this.width];
 		if ((l<0) || (l>(this.height-1))) return null;
 		for(int i=0;i<this.width;i++){
			line[i]=playField[l][i];
	    }// end of for ()
 		return line;
 	} // end of getLineCopy
 
 	/** Liest die r-te Spalte des Felds.
 	@param r   Die x-Position auf dem Feld.
 	@return  Kopie der r-ten Spalte des Felds, oder null, wenn es sie nicht gibt.
 	 */
 	public char[] getRowCopy(final int r) {
 		char[] row=new char[this.height];
 		// Valid r is 0 to width-1, and anything else gives null. Every row must be at least r+1
 		// long.
 		if ((r<0) || (r>(this.width-1))) return null;
 		for(int i=0;i<this.height;i++){
			row[i]=this.playField[i][r];
	     }// end of for ()
 		return row;
 	} // end of getRowCopy


	/** Fragt die Feldhöhe des Spielfelds ab.
 	@return  Die Feldhöhe des Spielfelds.
 	*/
	public int getHeight(){
 		return this.height;
 	} // end of getHeight

    /** Fragt die maximale Anzahl an Spielern des Spielfelds ab.
	@return  Die Maximale Anzahl an Spielern des Spielfelds.
 	*/
 	public int getMaxPlayer(){
 		return this.maxPlayer;
 	} // end of getMaxPlayer
 
 	/** Fragt den Spielfeldnamen des Spielfelds ab.
 	@return  Der Spielfeldname des Spielfelds.
 	 */
 	public String getName(){
 		return this.name;
 	} // end of getName

 	/** Fragt die Spielfeldbreite des Spielfelds ab.
 	@return  Die Spielfeldbreite des Spielfelds.
 	 */
 	public int getWidth(){
 		return this.width;
 	} // end of getWidth
 
 	/** Prüft ob an einer Feldposition ein Blankfeld existiert.
 	@param y   Die y-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@param x   Die x-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@return  true, wenn an Feldposition Blankfeld liegt.
 	 */
 	public boolean isFree(final int y, final int x){
 		// Outside the field counts as not free. Only '.' is a blank cell.
 		if (! isFieldOfLevel(y,x)) { return false; }
 		if (playField[y][x]==FREE) return true;
 		return false;
 	} // end of isFree
 
 	/** Prüft, ob an einer Feldposition ein Blankfeld existiert
 	 @param vec   Der Vektor auf die zu prüfende Position auf dem Spielfeld.
 	 @return  true, wenn an Feldposition Blankfeld liegt.
 	  */
 	public boolean isFree(final D_Vec2D vec){
 		return isFree(vec.y,vec.x);
 	} // end of isFree
 
 	/** Prüft ob an einer Feldposition eine Wand liegt.
 	@param y   Die y-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@param x   Die x-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@return  true, wenn an Feldposition eine Wand liegt.
 	 */
 	public boolean isWall(final int y, final int x){
 		// Outside the field is reported as no wall, so a false result alone does not mean the cell
 		// exists.
 		if (! isFieldOfLevel(y,x)) { return false; }
 		if (playField[y][x]== WALL) return true;
 		return false;
 	} // end of isWall
 
 	/** Prüft ob an einer Feldposition eine Wand liegt.
  	@param vec   Der Vektor auf die zu prüfende Position auf dem Spielfeld.
 	@return  true, wenn an Feldposition eine Wand liegt.
 	  */
 	public boolean isWall(final D_Vec2D vec){
 		return isWall(vec.y,vec.x);
 	} // end of isWall
 
 	/** Prüft ob an einer Feldposition eine Schlange liegt.
 	@param y   Die y-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@param x   Die x-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@return  true, wenn an Feldposition eine Schlange liegt.
 	 */
 	public boolean isSnake(final int y, final int x){
 		if (! isFieldOfLevel(y,x)) { return false; }
 		// Snake cells are the digits '0' to '9', matching ownChar '0'+playerNo in D_PlayerData, so
 		// only player numbers 0 to 9 are recognised.
 		if ((playField[y][x]>=PLAYER_0)&&(playField[y][x]<=PLAYER_9)) return true;
 		return false;
 	} // end of isSnake
 	
 	/** Prüft, ob an einer Feldposition eine Schlange liegt
 	 @param vec   Der Vektor auf die zu prüfende Position auf dem Spielfeld.
 	 @return  true, wenn an Feldposition eine Schlange liegt.
 	  */
 	public boolean isSnake(final D_Vec2D vec){
 		return isSnake(vec.y,vec.x);
 	} // end of isSnake
 
 	/** Prüft, ob an einer Feldposition ein Goody liegt.
 	@param y   Die y-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@param x   Die x-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@return  true, wenn an Feldposition ein Goody liegt.
 	 */
 	public boolean isGoody(final int y, final int x){
 		if (! isFieldOfLevel(y,x)) { return false; }
 		// Goodies are 'b' to 'z'. 'a' is not counted.
 		if ((playField[y][x]>='b')&&(playField[y][x]<='z')){return true;}
 		return false;
 	} // end of isGoody
 	
 	/** Prüft, ob an einer Feldposition ein Goody liegt.
 	 @param vec   Der Vektor auf die zu prüfende Position auf dem Spielfeld.
 	 @return  true, wenn an Feldposition ein Goody liegt.
 	  */
 	public boolean isGoody(final D_Vec2D vec){
 		return isGoody(vec.y,vec.x);
 	} // end of isGoody
 
 	/** Prüft, ob an einer Feldposition ein Sondergoody liegt.
 	@param y   Die y-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@param x   Die x-Koordinate der Position auf dem Spielfeld, die geprüft wird.
 	@return  true, wenn an Feldposition ein Sondergoody liegt.
 	 */
 	public boolean isSpecialField(final int y, final int x){
 		if (! isFieldOfLevel(y,x)) { return false; }
 		// Special goodies are the capitals 'A' to 'Z'.
 		if ((playField[y][x]>='A')&&(playField[y][x]<='Z')) {return true;}
 		return false;
 	} // end of isSpecialField
 	
 	/** Prüft, ob an einer Feldposition ein Sondergoody liegt
 	 @param vec   Der Vektor auf die zu prüfende Position auf dem Spielfeld.
 	 @return  true, wenn an Feldposition ein Sondergoody liegt.
 	  */
 	public boolean isSpecialField(final D_Vec2D vec){
 		return isSpecialField(vec.y,vec.x);
 	} // end of isSpecialField
 
 	/** 
 	 * Kopiator des Levels
 	 */
 	public void copyOnMe(final D_Level level){
 		this.fileName=level.fileName;
 		// A new array is made only when the size changes. Otherwise the existing rows are
 		// overwritten in place, which also changes any level sharing this array through the copy
 		// constructor. The source must have height rows of at least width cells.
 		if ((this.height!=level.height)||(this.width!=level.width)){
 			this.playField=new char[level.height][level.width];
 		}
 		this.height=level.height;
 		this.width=level.width;
 		this.maxPlayer=level.maxPlayer;
 		this.name=level.name;
 		this.comment=level.comment;
 		this.author=level.author;
 		for(int i=0;i<this.height;i++)
 			for(int j=0;j<this.width;j++)
 				this.playField[i][j]=level.playField[i][j];
 	}
 
}// end of D_Level
