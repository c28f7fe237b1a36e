package de.mimedor.snEADy.communication;

/** 
Implementiert den 2D-Vektor, der auf bestimmte Koordinaten des Feldes
zeigt.
Verfügt  über die geeigneten Methoden, mit dem 
ganzzahlige Vektoren dem Anspruch genügen.
Beispiele:
<ul>
<li>Addition: (-3|2) + (6|-4) = (3|-2)
<li>Abstandsberechnung: dist( (-2|1) , (1|2)) = 3+1 = 4
<li>Gleichgewichtsprüfung: ( (4|4),(4|3) )=FALSE
</ul>
 */
public final class D_Vec2D{
	/** Koordinaten des Vektor auf der y-Achse. */
 	public int y; 	
	/** Koordinaten des Vektor auf der x-Achse. */
    public int x;   
	
	/** 
	Konstruktor für den Nullvektor.
	*/
 	public D_Vec2D(){
 		this.x=0;
 		this.y=0;
 	}

    /** 
     *  Konstruktor
     *  @param y   Position auf der y-Achse.
     *  @param x   Position auf der x-Achse. 
     *  */
    public D_Vec2D(final int y, final int x ){
        // Arguments are y first, then x, the same order as playField[y][x].
        this.y=y;
        this.x=x;
    }
    
	/** 
	Konstruktor
	@param vec   Koordinaten des Vektor.
	*/
	public D_Vec2D(final D_Vec2D vec){
 		this.y=vec.y;
 		this.x=vec.x;
 	}

	public Object clone(){
		  return new D_Vec2D(this);
	}
 	/** 
  	 Zwei Vektoren addieren.
 	@return   Summe zweier Argumente.
 	*/
 	public static D_Vec2D add(final D_Vec2D a, final D_Vec2D b){
		// Returns a new vector. Neither argument is changed.
		return new D_Vec2D(a.y+b.y,a.x+b.x);
	}// end of add
	
	/** 
  	 Addiert einen Vektor auf diesen Vektor.
 	@param a   Der zu addierende Vektor.
 	*/
 	public void add(final D_Vec2D a) {
		add(a.y, a.x);		
	}
 	
 	/** 
  	 Addiert die angegebenen Koordinaten auf diesen Vektor.
 	@param y   Wert auf der y-Achse.
 	@param x   Wert auf der x-Achse.
 	*/
 	public void add(final int y, final int x){
 		// Changes this vector in place, while the static add returns a new object.
 		this.y+=y;
 		this.x+=x;
 	}
 	
 	public void copyOnMe(final D_Vec2D vec){
 		this.y=vec.y;
 		this.x=vec.x;
 	}

 
 	/** 
 	 Absolute Distanz zwischen zwei Vektoren.
 	 
 	@param vec   Der andere Vektor.
 	@return   Der absolute Abstand zwischen zwei Vektoren.
 	*/
 
 	public int dist(final D_Vec2D vec){
 		// Manhattan distance: from (0|0) to (2|-3) it is 2+3 = 5.
 		int diff=0;
 		int result=0;
 		
 		diff=vec.y-this.y;
 		result += (diff>=0?diff:-diff);
 		diff=vec.x-this.x;
 		result += (diff>=0?diff:-diff);
 		
 		return result;
 	}
 	
 	/** 
 	 Sonderfunktion der absoluten Distanz.<br>
 	 Diese geht von einem warp aus, bei dem das Feld an den Rändern
 	 zusammenhängt; je Achse wird der kürzere Weg genommen.
 	
 	@param vec   Der andere Vektor.
 	@param height   Die Höhe des Feldes.
 	@param width   Die Breite des Feldes.
 	@return   Der absolute Abstand zwischen zwei Vektoren.
 	*/
 
 	public int distWarp(final D_Vec2D vec, final int height, final int width){
 		int directY=0;
 		int directX=0;
 		int warpY=0;
 		int warpX=0;
 		int diff=0;
 		int result=0;
 		
 		diff=vec.y-this.y;
 		directY = (diff>=0?diff:-diff);
 		diff=vec.x-this.x;
 		directX = (diff>=0?diff:-diff);
 		
 		// For each axis the shorter of the direct and wrap-around distance is taken. With height
 		// 10, y 1 and y 9 give direct 8 and wrap 2, so 2 counts. Points must lie inside the field,
 		// or the wrap value can turn negative.
 		warpY=height-directY;
 		warpX=width-directX;
 		result=0;
 		result += (directY<warpY?directY:warpY);
 		result += (directX<warpX?directX:warpX);
 		return result;
 	}
 
 	/** 
 	 Prüft zwei Positionen auf Gleichheit.
 	 
 	@param vec Vektor auf einer Position.
 	@return  true, wenn beide Vektoren gleich.
 	*/
 
	public boolean equals (final D_Vec2D vec ){ 
		// Takes a D_Vec2D, so it overloads Object.equals instead of overriding it, and calls
		// through an Object reference still compare identity. A null argument throws.
		if ((vec.x==this.x)&&(vec.y==this.y)) return true;
		return false;
	} // end of equals 

 
 	/** 
 	 Konvertiert das Objekt in einen Text.
 	 
 	@return String Objektinhalt als Text.
 	 */
 	public String toString (){
 		return new StringBuffer("[").append(y).append(", ").append(x).append("]").toString();
 	} // end of toString

}// end of D_Vec2D
