package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_PlayerData;
import de.mimedor.snEADy.communication.D_Vec2D;
import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.communication.RingVector;

import java.util.Random;

/**
 * <b>Die Klasse implementiert einen Snake (eine Schlange)</b><br>
 * Wenn hier von der Schlange und Ihren Aktionen die Rede ist, ist immer die selbe Schlange gemeinst.
 * Die Schlange verbindet ein Spiel (Parameter, Arena), den Position-Ring (objPositions) und die Kommunikation mit Ihrem Bewohner (pilot).
 * Die Schlange hat dazu einige Attribute, die den Status, sowie den momentanen Inhalt der Schlange speichern.<br>
 * Die Schlange basiert auf der Oberklasse C_GameObject. Sie unterscheidet sich von den literalen Spielobjekten (z.B. C_GPoints),
 * durch das sie nicht in der Arena unbeweglich stehen bleibt, sondern sich bewegt (langsam Ihre Position ändert)
 */
public final class C_Snake extends C_GameObject implements I_Constants {

	/**
	 * <b>Der momentane Status der Schlange</b><br>
	 * <ul>
	 * <li> 0 - Die Schlange schlängelt sich durch die Arena
	 * <li> 1 - Die Schlange ist tot, warte auf Neuerschaffung
	 * <li> 2 - Die Schlange hat das Level beendet, muss rausschwimmen
	 * </ul>
	 */
	protected int status;

    /**
     * Die momentane Länge der Schlange (Anzahl der Felder) - <b>NICHT</b> equivalent zu der Anzahl der Positionen auf dem objPositions RingVektor!
     */
	protected int length;

    /**
     * Laufzeitlänge, speichert Nachkommastelle der Länge. Wenn diese >=1.0 ist, wird Wert auf length draufgerechnet
     */
    protected float lengthRateStatus;

    /**
     * Stellt fest, zu welchem Spielzyklus diese Schlange als nächstes wachsen wird.
     * Besitzt die Spielzeit diesen Wert, oder ist sie darüber, so wird length incrementiert.
     */
	protected long nextAutoGrow;

    /** Stellt fest, zu welchem Spielzyklus diese Schlange als nächstes langsamer werden wird.
     * Besitzt die Spielzeit diesen Wert, oder ist sie darüber, so wird waitCycles incrementiert.
     */
	protected long nextAutoSlow;

	/** Der Benutzer, d.h. die Datenstruktur, die als Kommunikationsschnittstelle zum Bewohner dient */
	protected D_PlayerData pilot;

    /**
     * pilotLength zwischenspeichert die Länge der Schlange vor dem Update, um lengthChanged zu bestimmen
     */
    private int pilotLength = 0;

    /**
     * pilotDelay speichert die Wartezeit vor dem Update, um delayChanged zu bestimmen
     */
    private long pilotDelay = 0;

    /**
     * <b>Überlebensbonus</b><br>
     * wächst, wenn eine Schlange das Level über den Ausgang verlässt,
     * und wird der Schlange beim eigenen Verlassen des Levels als Killpunkte gutgeschrieben
     */
	protected int survivalBonus = 0;

	/**
	 * Standard-Konstruktor wird nur für Clone() gebraucht <br>
	 * Initialisiert die einfachen Attribute der Schlange, baut noch keine Verbindungen auf
	 */
	protected C_Snake() {

        status = IN_ACTION;
		length = 1;
		this.pilot = null;

        // ermittle die Wartezeiten der Spielparameter
        this.nextAutoGrow = parameter.getAuto_grow_delay();
        this.nextAutoSlow = parameter.getAuto_slowdown_delay();

        survivalBonus = 0;
	}

	/**
	 * Konstruktor mit vorgegebenen Positionen, Status und Länge
	 */
	protected C_Snake(D_Vec2D position, int faceDirection, RingVector objPositions, char ownChar, int status,
			int length, D_PlayerData pilot, long waitCycles, GameParameter parameter) {

		super(position, faceDirection, objPositions, ownChar, waitCycles, parameter);

		this.status = status;
		this.length = length;
		this.pilot = pilot;

        // ermittle die Wartezeiten der Spielparameter
        this.nextAutoGrow = parameter.getAuto_grow_delay();
        this.nextAutoSlow = parameter.getAuto_slowdown_delay();

        survivalBonus = 0;
	}

	/**
	 * Konstruktor für eine lebende Schlange mit vorgegebener Länge
	 */
	protected C_Snake(D_Vec2D position, int faceDirection, char ownChar, int length, D_PlayerData pilot,
			long waitCycles, GameParameter parameter) {

		super(position, faceDirection, ownChar, waitCycles, parameter);

		this.status = IN_ACTION;  // ist natürlich am Leben
		this.length = length;
		this.pilot = pilot;     // speichere Referenz auf Kommunikationsstruktur

        // ermittle die Wartezeiten der Spielparameter
        this.nextAutoGrow = parameter.getAuto_grow_delay();
        this.nextAutoSlow = parameter.getAuto_slowdown_delay();

		this.survivalBonus = 0;
	}

	/**
	 * Konstruktor für eine frisch gestartete Schlange der Länge 1
	 */
	protected C_Snake(D_Vec2D position, int faceDirection, char ownChar, D_PlayerData pilot,
			long waitCycles, GameParameter parameter) {

		super(position, faceDirection, ownChar, waitCycles, parameter);

		this.status = IN_ACTION;  // ist natürlich am Leben
		this.length = 1;
		this.pilot = pilot;    // speichere Referenz auf Kommunikationsstruktur

        // ermittle die Wartezeiten der Spielparameter
        this.nextAutoGrow = parameter.getAuto_grow_delay();
        this.nextAutoSlow = parameter.getAuto_slowdown_delay();

		this.survivalBonus = 0;
	}

	/** Konstruktor für eine lebende Schlange mit vorgegebenen Positionen und Länge
     */
	protected C_Snake(D_Vec2D position, int faceDirection, RingVector objPositions, char ownChar, int length,
			D_PlayerData pilot, long waitCycles, GameParameter parameter) {

		super(position, faceDirection, objPositions, ownChar, waitCycles, parameter);

		this.status = IN_ACTION;  // ist natürlich am Leben
		this.length = length;
		this.pilot = pilot;    // speichere Referenz auf Kommunikationsstruktur

        // ermittle die Wartezeiten der Spielparameter
        this.nextAutoGrow = parameter.getAuto_grow_delay();
        this.nextAutoSlow = parameter.getAuto_slowdown_delay();

        survivalBonus = 0;
	}

	/**
     * <b>Konstruktor für Schlangen mit Verbindung zu einem Benutzer, normaler Benutzerkonstruktor</b><br>
     * Bestimmt interne Daten der Schlange anhand der Kommunikationsstrukturdaten
	 */
	protected C_Snake(D_PlayerData playerData, GameParameter parameter) {

        // hole die Startposition, den Startblick und das Schlangenzeichen aus der Benutzerdatenstruktur
		super(playerData.headPos, playerData.watchDirection, playerData.ownChar, playerData.waitCycles, parameter);

		this.status = IN_ACTION;  // ist natürlich am Leben
		this.length = parameter.getInit_length();
		this.pilot = playerData;    // speichere Referenz auf Kommunikationsstruktur

        // ermittle die Wartezeiten der Spielparameter
        this.nextAutoGrow = parameter.getAuto_grow_delay();
        this.nextAutoSlow = parameter.getAuto_slowdown_delay();

        survivalBonus = 0;
	}

	////////////////////////////////////////////////////////////////////////////////////////
	/////  LOKALE METHODEN

	/**
	* Verteile Kill- bzw. Schadenspunkte nach einer Kollision.
	* Ist die Schlange gestorben, wird der Killradius verwendet, sonst der Schadensradius.
	* Fremde Schlangen im Radius um den Kopf erhalten 2^(Radius-Abstand) Punkte.
	* Ist snake eine fremde Schlange, erhält sie zusätzlich Punkte (und bei Tod einen Kill, sonst Längenzuwachs).
	* Ist snake die eigene Schlange, erhalten alle an die Schlange angrenzenden fremden Schlangen die Easy-Points.
	*/
	private void computeKillPoints(C_Arena arena, C_Snake snake, boolean died) {

        // Hilfvariablen zur Schrittweisen Berechnund der zu addierenden Punkte:
		D_Vec2D[] vecArray;       // dient als PositionenRepository, durch das durch iteriert wird
        char c = '.';             // um aktuelles Objekt zu prüfen
        int snakeCounter = 0;
        boolean snakeUnknown = true;
        C_Snake[] snakes = new C_Snake[MAX_PLAYERS];  // speichert Referenz auf gefundene Schlangen
        int snakesDist[] = new int[MAX_PLAYERS];      // speichert Entfernung gefundener Schlangen zum Kopf
        int i,k, radius = 0;        // Radius des betrachteten Umfelds

		// A death spreads points over the kill radius, a mere collision only over the damage
		// radius.
		if (died) radius = parameter.getKill_points_radius();
		else  radius = parameter.getDamage_points_radius();

        // suche fremde Schlangen im Umfeld des Kopfes
		vecArray = arena.getSourounding(headPosition, radius);
		for(i=0; i<vecArray.length; i++) {
            // Suche nach Schlangen auf dem Feld
            c = arena.getCharOf(vecArray[i]);
            // Each foreign snake is entered only once, keyed by its ownChar, so snakeCounter
            // counts distinct snakes and not cells.
            if (arena.isSnake(c) && (c != this.ownChar)) {    // eigene Glieder werden ignoriert
                // schaue nach, ob diese Schlange schon eingetragen  wurde
                snakeUnknown=true;
                for (k=0; k<snakeCounter; k++) {
                    if (snakes[k].ownChar==c) {snakeUnknown=false;break;}
                }
                // trage unbekannte Schlange  und Entfernung zu Ihr ein
                if (snakeUnknown) {
                    snakes[snakeCounter]=(C_Snake) arena.getGOofPos(vecArray[i]);
                    // Distance is measured across the wrapping arena edges, so a snake just over
                    // the border still counts as close.
                    snakesDist[snakeCounter]= headPosition.distWarp(vecArray[i], arena.getHeight(), arena.getWidth());
                    snakeCounter++;
                }
            }
        } // for vecArray
        // Trage die gefundenen Schlangen in Ihre Killpunkte ein, je näher desto mehr Punkte
        for(k=0; k<snakeCounter; k++) {
            // Closer snakes get more: with radius 3, distance 1 gives 1<<2 = 4 points and distance
            // 3 gives 1. The t>=0 guard matters because Java masks a negative shift count rather
            // than producing a fraction.
            int t = radius-snakesDist[k];
            if (t>=0) snakes[k].getPilot().killPoints += (1<<t);
        }

        // A null snake means a wall, a closed exit or a removal, so no single snake receives the
        // hit bonus.
        if ((snake == null)) return;

        else if (ownChar != snake.ownChar) {    // verschiedene Schlange getroffen ...

            // wenn Schlange gestorben ist, erhält die getroffene Schlange einen Kill
            if (died) snake.getPilot().kills++;

            // sonst wächst die getroffene Schlange
            if (!died) snake.lengthRateStatus += parameter.getDamage_length_grow();

            // die getroffene Schlange erhält Punkte wie bei Abstand 1
            int t = radius-1;
            // The hit snake is paid as if it were at distance 1, e.g. radius 3 gives 4 points on
            // top of any radius points.
            if (t>=0) snake.getPilot().killPoints += (1<<t);
        }

        // bei Selbstkollision erhalten alle angrenzenden fremden Schlangen die Easy-Points
        else if (parameter.getEasy_points()>0) {
            // gehe durch, alle Ringpositionen und finde angrenzende Schlangen
            snakeCounter = 0;
            // The list is rebuilt for the second search, now covering cells adjacent to every
            // segment and not only the head.
            snakes = new C_Snake[MAX_PLAYERS];
            // A radius of 1 around each ring position finds everything touching the body.
            for(int j=0; j<objPositions.size(); j++){
                vecArray = arena.getSourounding(((D_Vec2D)objPositions.getElementAt(j)), 1);

                for(i=0; i<vecArray.length; i++) {
                    // Suche nach Schlangen auf dem Feld
                    c = arena.getCharOf(vecArray[i]);
                    if (arena.isSnake(c) && (c != this.ownChar)) {    // eigene Glieder werden ignoriert

                        // schaue nach, ob diese Schlange schon eingetragen  wurde
                        snakeUnknown=true;
                        for (k=0; k<snakeCounter; k++) {
                            if (snakes[k].ownChar==c) {snakeUnknown=false;break;}
                        }
                        // trage unbekannte Schlange ein
                        if (snakeUnknown) {
                            snakes[snakeCounter]=(C_Snake) arena.getGOofPos(vecArray[i]);
                            snakeCounter++;
                        }
                    }

                } // vecArray

            } // for j

            // trage den Easy-Points-Wert bei allen gefundenen Schlangen ein
            for(i=0; i<snakeCounter; i++) { snakes[i].getPilot().killPoints += parameter.getEasy_points();}

        }    // if parameter.getEasy_points()>0

	} // computeKillPoints

	/**
	*  entferne die letzten n Segmente, solange die Schlange mehr als ein Glied hat
	*  Alle entfernten Positionen werden aus den Objektpositionen gelöscht und in der Arena freigegeben
	*  @return die zuletzt entfernte Position oder null
	*/
	private D_Vec2D removeLastSegments(C_Arena arena, int n) {

		int i=0;
		D_Vec2D vec = null;		// vec ist immer die letzte entfernte Position
		for(i=0; i<n; i++) {
			// The loop never removes the last remaining position, so the head survives here. If n
			// is 0 or only one position is left, the result may be null.
			if (this.objPositions.size()<=1) return vec;
			vec = (D_Vec2D) this.objPositions.remLast();
	        arena.setFree(vec);                         // freegeben des Trails
	        // length follows every removed cell, so shrinking here also lowers the target size
	        // used by actualizateSnakeLength.
	        length--;
		}
		// zeichne das neue letzte Glied
		arena.setCharOnPosition((D_Vec2D)this.objPositions.getLast(), this.ownChar);
		return vec;
	}


	/**
	* Wenn die Schlange wächst bzw. schrumpft,
	* ändert sich die Gliederzahl vom Ring ihrer Objektpositionen um ein Glied
	*/
	private void actualizateSnakeLength(C_Arena arena) {

		// lasse die Schlange wachsen
                if (this.length > objPositions.size()) {
                	// Growth adds only one position per call. The duplicate shares the tail cell,
                	// so on the next move one copy is moved to the front and the other stays,
                	// which makes the tail lag one step.
                	objPositions.addLast(((D_Vec2D)objPositions.getLast()).clone());							// dupliziere letztes Glied auf Letzter Position
                        arena.setCharOnPosition((D_Vec2D)objPositions.getLast(), this.ownChar);		// zeichne das neue Glied auf Arena
                }
                // lasse die Schlange schrumpfen
                else if (this.length < objPositions.size() ) {
                        // Shrinking also removes only one position per call, so a large difference
                        // between length and ring size is closed one move at a time.
                        arena.setFree((D_Vec2D)objPositions.remLast());        			// gebe das Glied auf der Arena frei
                }
	}

	/**
	 * lasse die Schlange sterben:
	 * verteile die Killpunkte, lösche die Positionen aus der Arena, setze die Statuswerte
	 * und verteile Punkte-Goodies um die Todesstelle
	 */
	private void die(C_Arena arena, C_Snake killer) {
           int i = 0;
           int trys=0;
           D_Vec2D vec = new D_Vec2D();

           // Berechne die Killpunkte, bevor die Positionen gelöscht werden
           computeKillPoints(arena, killer, true);

           // Every cell is freed before the ring is cleared. The kill points must already have
           // been computed, because computeKillPoints reads the body positions.
           for(; this.objPositions.size()>0;) {
                arena.setFree ((D_Vec2D)this.objPositions.remFirst());
           }
            this.objPositions.clear();
            this.length = 0;            // setze als Information zurück

            // Only a living snake is switched to dead. A removal status above 2 set by update is
            // left untouched.
            if (pilot.snakeStatus == IN_ACTION) {
                this.status = IN_HEAVEN;
                pilot.snakeStatus = IN_HEAVEN;
            }

            // verteile Punkte-Goodies im Killradius um den Kopf
            Random randGoody = new Random();
            for(i=0; i<parameter.getKill_point_goodies(); i++ ) {
                 // suche freie Stelle, in maximal 50 Versuchen
                 trys = 0;
                 do {
                    // The offset lies in [-r, r], and r may exceed the field. As in getSourounding, the
                    // size is added after a first modulo, so the result is non-negative, e.g. y=0,
                    // offset -2 gives height-2.
                    vec.y = ((headPosition.y + randGoody.nextInt(2*parameter.getKill_points_radius()+1)-parameter.getKill_points_radius()) % arena.getHeight() +arena.getHeight()) % arena.getHeight();
                    vec.x = ((headPosition.x + randGoody.nextInt(2*parameter.getKill_points_radius()+1)-parameter.getKill_points_radius()) % arena.getWidth() +arena.getWidth())  % arena.getWidth();
                    trys++;
                 } while ((!arena.isFree(vec)) && (trys<50));
                 // nur bei erfolgreicher Suche wird ein Goody gesetzt
                 if (arena.isFree(vec)) arena.objectAdd(new C_GPoints(vec, parameter.getGoody_points_value(), parameter));
            }
	}

	/**
	* Bewege den Kopf einen Schritt in Blickrichtung,
	* Prüfe, was es in der Arena auf der nächsten Position gibt,
        * und behandle freie Felder, Goodies, Spezialfelder, Schlangen und Wände.
        * Bei Kollision wird die Schlange gekürzt und stirbt, wenn sie zu kurz wird.
	*/
	protected void moveToFace(C_Arena arena) {

        // nextPos uses the direction already set by turnHead in the same cycle.
        D_Vec2D lastPos = null, nextPos = getNextPosInFaceDirection(arena);
        C_Snake snake = null;
        C_GameObject obj = null;
        // nextChar is read before the body moves, so the snake's own tail cell still counts as
        // occupied.
        char nextChar = arena.getCharOf(nextPos);

		switch (this.status) {
		case IN_EXIT:
			// entferne 1 Glied und drehe den Kopf zurück
			lastPos = removeLastSegments(arena, 1);
			turnHeadBack();
			// ist nur noch ein Glied übrig, verschwindet die Schlange ganz
			if (this.objPositions.size() <= 1) {
				// Once only one position is left, the last one is freed too, so objPositions ends
				// up empty.
				for(; this.objPositions.size()>0;) {
					arena.setFree ((D_Vec2D)this.objPositions.remFirst());
				}
				this.objPositions.clear();
				this.length = 0;            // setze als Information zurück
			}
			return;

		default:    // ganz normale Kopfbewegung und keine anderen Spezialaktionen zu erwarten
		    	// Growth or shrinking is applied before the step, so a duplicated tail is dragged
		    	// along by this same move.
		    	actualizateSnakeLength(arena);     // wachsen und schrumpfen

			// bewege Kopf oder triggere special Ereignisse
			if (arena.isFree(nextChar)) {
                // The tail coordinates are cloned first, because the element moved to the front is
                // overwritten with nextPos next. Without the clone, setFree would hit the new
                // head.
                lastPos = (D_Vec2D) ((D_Vec2D)objPositions.moveLastToFirst()).clone();   // vector which is freeified
				headPosition.copyOnMe(nextPos);						// speichere neue normale Kopfposition

				((D_Vec2D)objPositions.getFirst()).copyOnMe(nextPos);
				// If the tail had just been duplicated, this frees a cell the remaining copy still
				// uses; paintSnake in update repaints it afterwards.
				arena.setFree (lastPos);
				arena.setCharOnPosition(nextPos, this.ownChar);
			}
			// Goodies wurden gefunden ?
			else if (arena.isGoody(nextChar)) {
                		// The goody must be fetched before its cell is painted with the snake
                		// character, since the lookup goes by position.
                		C_Goody goody = (C_Goody) arena.getGOofPos(nextPos);

				lastPos = (D_Vec2D) ((D_Vec2D)objPositions.moveLastToFirst()).clone();   // vector which is freeified
				headPosition.copyOnMe(nextPos);						// speichere neue normale Kopfposition

				((D_Vec2D)objPositions.getFirst()).copyOnMe(nextPos);
				arena.setFree (lastPos);
				arena.setCharOnPosition(nextPos, this.ownChar);
                		// kontaktiere das Goody und lasse es sich selbst behandeln
                		goody.wasEaten(this, arena);
			}
			// Spezialfelder, z.B. der Ausgang
			else if (arena.isSpecialField(nextChar)) {
				switch (nextChar) {
				case EXIT:        // Ausgang - schicke die Schlange in Ruhestand, wenn Zeit dafür gekommen ist
                    // The exit only opens once the game time reaches the exit time; isBlocked uses
                    // the same rule.
                    if (parameter.getExit_time()<=parameter.getGameTime()) {
                        this.status = IN_EXIT;
                        // The timers are pushed far ahead so the leaving snake neither grows nor
                        // slows, e.g. length 5 at time 100 gives 150.
                        nextAutoSlow =parameter.getGameTime() +10 * length;
                        nextAutoGrow =parameter.getGameTime() +10 * length;
                        this.length = 0;
                        // nextUpdateTime is set to the next cycle so the exit run starts
                        // immediately at the fastest speed.
                        this.waitCycles = 1; // Zurück immer auf höchster Geschwindigkeit
                        this.nextUpdateTime = parameter.getGameTime()+1;
                        // spendiere Survivalpunkte
                        for(int i=0; i<arena.getNumberOfObjects(); i++) {
                            obj = arena.getGameObject(i);
                            if (arena.isSnake(obj.ownChar)) ((C_Snake)obj).survivalBonus += parameter.getSurvival_points();
                        }
                        this.pilot.killPoints += survivalBonus;                    // zahle den eigenen Bonus aus

                        lastPos = removeLastSegments(arena, 1);
                        turnHeadBack();
                        return;
                    }
                    else {  // Ausgang noch geschlossen, wie eine Wand behandeln
                        // A closed exit costs one segment like a wall, and no killer is named.
                        lastPos = removeLastSegments(arena, 1);
                        turnHeadBack();
                        computeKillPoints(arena, null, false);
                    }
					break;
                // Special fields other than the exit are entered like free cells, without any
                // handler of their own.
                default:	// sonstige Spezialfelder werden wie freie Felder betreten

                    lastPos = (D_Vec2D) ((D_Vec2D)objPositions.moveLastToFirst()).clone();   // vector
                    headPosition.copyOnMe(nextPos);				// speichere neue normale Kopfposition
            		// Ersetzte das Kopffeld mit Schlangenzeichen
            		((D_Vec2D)objPositions.getFirst()).copyOnMe(nextPos);
            		// ersetze das Schwanzfeld der Arena mit der Freizeichenkonstante
            		arena.setFree (lastPos);
            		// ersetze Arenakopffeld mit Schlangenzeichen
            		arena.setCharOnPosition(nextPos, this.ownChar);

				}
				break;
			}
			// Here a Snake was detected, it must be the own or one of the other

			else if (arena.isSnake(nextChar)) {
				// The hit snake is looked up before segments are removed, since removal can free
				// cells.
				snake = (C_Snake) arena.getGOofPos(nextPos);
				// entferne 2 Glieder und drehe den Kopf zurück
				lastPos = removeLastSegments(arena, 2);
				turnHeadBack();

				// Berechne entstehende Killpunkte
				computeKillPoints(arena, snake, false);

			} else if (arena.isWall(nextChar)) {
				// entferne 1 Glied und drehe den Kopf zurück
				lastPos = removeLastSegments(arena, 1);
				turnHeadBack();

				// Berechne entstehende Killpunkte
				computeKillPoints(arena, null, false);

			} // wall

			else return; // eine sonstige Kollision, ignoriere diese

			break;
		} // switch

		// ist die Schlange zu kurz geworden, stirbt sie
		if (this.objPositions.size() <= 1) {
            // bestimme den Killer, bei Selbstkollision gibt es keinen
            if (arena.isSnake(nextChar)) {
                // The killer is looked up again. Hitting one's own body counts as dying without a
                // killer, and so does hitting the own tail cell that shrinking freed this move.
                snake = (C_Snake) arena.getGOofPos(nextPos);
                if (snake != null && snake.ownChar==ownChar) snake = null;
            }
            else snake = null;

			// die also computes the kill points, so a fatal hit pays out both damage points
			// (above) and kill points.
			this.die(arena, snake);
		}

	}

	/**
	 * Spiel mechanismus, um die Schlange wachsen zu lassen,
	 * durch erlittenen Schaden und mit der Zeit
	 */
	private void updateLengthState() {

		// wachstumscheck gemäß dem Schadensdeltawert
		if (lengthRateStatus>=1.0f) {
            // Only the whole part is moved into length, e.g. 2.7 adds 2 and leaves 0.7.
            length += (int)lengthRateStatus;
            lengthRateStatus -= (int)lengthRateStatus;
        }
		// wachstumscheck gemäß der Spielzeit
        if (parameter.getGameTime()>= nextAutoGrow) {
            // The next deadline counts from the current time, so a late check does not catch up on
            // missed growth.
            nextAutoGrow=parameter.getGameTime()+parameter.getAuto_grow_delay();
            length++;
        }
	}

	/**
	 * Spiel mechanismus, um die Schlange langsamer zu machen mit der Zeit
	 */
	private void updateSpeedState() {

		// verlangsamungstest gemäß der Spielzeit
		if (parameter.getGameTime()>= nextAutoSlow) {
            // The deadline is rescheduled from the current time, the same way as growth.
            nextAutoSlow=parameter.getGameTime()+parameter.getAuto_slowdown_delay();
            waitCycles++;
		}

		// waitCycles is capped at the maximum move delay, even when it was set higher elsewhere.
		if (parameter.getMax_move_delay() <= waitCycles) waitCycles = parameter.getMax_move_delay();
		this.pilot.waitCycles = waitCycles;
    }


	/**
	* Copy the snake's values into the pilot's communication structure
	*/
	protected void updatePilot() {

		// update adds waitCycles to nextUpdateTime only after this call, so the pilot already sees
		// the time that value will reach.
		this.pilot.nextUpdateTime = this.nextUpdateTime+this.waitCycles;
        this.pilot.waitCycles = this.waitCycles;
        // The pilot gets the real number of occupied positions, not the target length.
        this.pilot.length = this.objPositions.size();
		this.pilot.headPos.copyOnMe(this.headPosition);
		this.pilot.watchDirection = this.faceDirection;
		this.pilot.snakeStatus = this.status;
		// The turn request is cleared, so the pilot has to set a new one for every move.
		this.pilot.turnDirection = TURN_NONE;

	}

	/**
	* Rotate the snake's head according to the pilot's turnDirection
	*   -1, 0, 1: turn left, keep direction, turn right (relative to faceDirection)
	*   10..13:   absolute direction 0..3
	*   other values are ignored
	* A blocked target field resets the turn to 0.
	*/
	private void turnHead(C_Arena arena) {
		int direction=0;

		// Prüfe, ob in der gewünschten Richtung eine Blockierung vorliegt
		if (isBlocked(getCharDirHead(arena, pilot.turnDirection))) pilot.turnDirection = TURN_NONE;

		// relative Drehung
		if ((pilot.turnDirection==TURN_LEFT)||(pilot.turnDirection==TURN_NONE)||(pilot.turnDirection==TURN_RIGHT) ) {
			// Relative turns wrap around: -1 from north becomes 3 (west), and 4 becomes 0 (north).
			direction = faceDirection + pilot.turnDirection;
			if (direction < 0) this.faceDirection = FACE_WEST;
			else if ( direction > FACE_WEST) this.faceDirection = FACE_NORTH;
			else this.faceDirection = direction;
		}
		// Drehe auf absolut gewählte Richtung, wenn nicht gegen laufsinn
		else if ((pilot.turnDirection==MOVE_NORTH)||(pilot.turnDirection==MOVE_EAST)||(pilot.turnDirection==MOVE_SOUTH)||(pilot.turnDirection==MOVE_WEST)  ) {
			// A one-segment snake may turn to any absolute direction.
			if ((objPositions.size() <= 1) || (Math.abs(faceDirection- pilot.turnDirection) != 12))// laufsinn
				this.faceDirection = pilot.turnDirection - MOVE_NORTH;
            else pilot.turnDirection = faceDirection;
		}
		// Richtung undefiniert, drehe nicht
		else pilot.turnDirection = TURN_NONE;
	}

	/**
	* Undo the last relative turn of the head
	*/
	private void turnHeadBack() {
		int direction=0;

			// This undoes the turn turnHead applied in this cycle; with turnDirection 0 nothing
			// changes.
			direction = faceDirection - pilot.turnDirection;
			if (direction < 0) faceDirection = FACE_WEST;
			else if ( direction > FACE_WEST) faceDirection = FACE_NORTH;
			else faceDirection = direction;
	}

	/** Springen wird von der Schlange nicht unterstützt
	 */
	protected void jumpTo(D_Vec2D pos, C_Arena arena) {
	}


	/**
	 * Liefert die Objektpositionen als Array
	 */
	protected D_Vec2D[] getAllPosSorted(int sort) {
        return (D_Vec2D[]) objPositions.toArray();
	}

	////////////////////////////////////////////////////////////////////////////////////////
	/////  NACHRICHTEN AN DAS SPIEL

	protected void update(C_Arena arena) {

        // eine Schlange, die das Level verlässt, bewegt sich selbständig weiter
        if ((pilot.snakeStatus==IN_EXIT) && (objPositions.size()>0)) pilot.move = true;

        // der Benutzer möchte aus dem Spiel entfernt werden
        if (pilot.snakeStatus>IN_EXIT) {
            // A status above 2 is a removal request from the pilot. The snake dies only once;
            // after that status keeps the pilot's value and later calls just return.
            if (status<=IN_EXIT)
            {
                status = pilot.snakeStatus ;
                this.die(arena, null);
            }
            return;
        }
        else if (!pilot.move) {
            // snakeUpdated=false tells the pilot that no step was taken this cycle.
            this.pilot.snakeUpdated=false;
            return;
        }
        // The move flag is used up here, so every step needs a fresh request.
        pilot.move = false;     // der Benutzer muss es wieder setzen
        this.pilot.snakeUpdated=true;

        // These values are saved before the step so lengthChanged and delayChanged can compare
        // against them at the end.
        pilotLength = pilot.length;
        pilotDelay = pilot.waitCycles;

		switch (this.status) {
		// -----------------------------------------------------------------
		// Normales Spielverhalten für Lebendige Schlange:
		case IN_ACTION:
			// Growth and slowdown run before the move, so the new length and delay apply to this
			// step.
			updateLengthState();        // wachstumstest
            updateSpeedState();        // geschwindigkeitstest

			// Drehe Kopf in die gewünschte Richtung
			turnHead(arena);
			// Gehe einen Schritt in Kopfrichtung
			moveToFace(arena);
			//-------------------------------------------------
			// Aktualisiere Pilot Parameter in der Kommunikationsdatenstruktur
			updatePilot();

			// zeichne die Schlange auf das Spielfeld
			paintSnake(arena);
			break;


		// -----------------------------------------------------------------
		// gestorbene Schlange wartet auf ihr Erwachen
		case IN_HEAVEN:
			// A dead snake does not move; it only republishes its state to the pilot.
			this.updatePilot();
			break;


		// -----------------------------------------------------------------
		// Die Schlange verlässt das Level
		case IN_EXIT:
			// bewege einen Schritt, dabei wird die Schlange gekürzt
			moveToFace(arena);
			//-------------------------------------------------
			// Aktualisiere Pilot Parameter in der Kommunikationsdatenstruktur
			updatePilot();
			break;
		}

		// Setze kommende Spielzeit
		if (waitCycles>0) this.nextUpdateTime += waitCycles;

		// vermerke die Längenänderung
		if (pilotLength < pilot.length) pilot.lengthChanged = 1;
		else if (pilotLength > pilot.length) pilot.lengthChanged = -1;
		else pilot.lengthChanged = 0;

		// vermerke die Änderung der Wartezeit
		if (pilotDelay < pilot.waitCycles) pilot.delayChanged = 1;
		else if (pilotDelay > pilot.waitCycles) pilot.delayChanged = -1;
		else pilot.delayChanged = 0;

		// Schlangendaten wurden erfolgreich aktualisiert
		pilot.snakeUpdated = true;
	}

	/**
	 * get the character that the snake's head would hit in the given direction.
	 * -1, 0, 1 are relative to the current head direction, 10..13 are absolute directions
	 */
	private char getCharDirHead(C_Arena arena, int direction) {
		int dir = 0;
                int height = arena.getHeight();
                int width = arena.getWidth();
                int y=0, x=0;

		// calcualte snake's new direction
		if ((direction==TURN_LEFT)||(direction==TURN_NONE)||(direction==TURN_RIGHT) ) {
			dir = faceDirection + direction;

			// Kopf wird auf positive Richtung normalisiert
			if (dir < 0) dir = FACE_WEST;
			else if (dir > FACE_WEST) dir = FACE_NORTH;
		}
		// absolut gewählte Richtung
		else if ((direction==MOVE_NORTH)||(direction==MOVE_EAST)||(direction==MOVE_SOUTH)||(direction==MOVE_WEST)) {
			dir = direction - MOVE_NORTH;
		}
		else {
			// An unknown direction is reported and treated as north.
			System.out.println("WARNING: not interpretable turn direction " + direction + " !!");
			dir = FACE_NORTH;
		}

		switch(dir) {
      		case FACE_NORTH:     // Norden
        			// Adding height before the modulo wraps row 0 to the bottom row instead of
        			// going negative.
        			y = (headPosition.y - 1 +  height) % height;
        			x = headPosition.x;
        			break;

      		case FACE_EAST:     // Osten
        			y = headPosition.y;
        			// Moving east past the last column wraps to column 0.
        			x = (headPosition.x + 1 ) % width;
        			break;

      		case FACE_SOUTH:     // Süden
          			y = (headPosition.y + 1 ) % height;
        			x = headPosition.x;
        			break;

      		case FACE_WEST:     // Westen
        			y = headPosition.y;
        			x = (headPosition.x - 1 +  width) % width;
        			break;
                }

		// return Character on this position
        return  arena.getCharOf(y, x);
	}

	/**
	* Paint the snake at its current positions
	*/
	private void paintSnake(C_Arena arena) {
          int i=0;

        // zeichne alle Glieder der Schlange
        for(i=0; i<objPositions.size(); i++)  {
                arena.setCharOnPosition((D_Vec2D)this.objPositions.getElementAt(i), this.ownChar);
        }

	}

	/**
	* Prüft, ob das Feld mit dem gegebenen Zeichen für den Kopf gesperrt ist
	*/
	private boolean isBlocked(char c) {

		if (c==WALL) return true;                    // Wände

		// Snake characters are the digits; this covers the own body as well as other snakes.
		if (PLAYER_0<=c&&c<=PLAYER_9) return true;                // Eigene/Andere Schlangen

		// The exit is blocked exactly until exit time, matching the check in moveToFace.
		if (( c==EXIT) && (parameter.getGameTime() < parameter.getExit_time()))  return true;     // Exit ist gesperrt

		return false;
	}


	protected Object clone() {

		C_Snake snake = new C_Snake();

        //Gameobjekt daten
		snake.faceDirection = this.faceDirection;
		// The head and each stored position are cloned, so moving the copy leaves the original's
		// cells alone.
		snake.headPosition = (D_Vec2D) this.headPosition.clone();
		snake.nextUpdateTime = this.nextUpdateTime;
		snake.objPositions = new RingVector();
		for (int i = 0; i < this.objPositions.size(); i++) snake.objPositions.addLast(((D_Vec2D) this.objPositions.getElementAt(i)).clone());
		snake.ownChar = this.ownChar;
        // The pilot reference is shared, so both snakes write to the same communication structure.
        snake.pilot = this.pilot;
        snake.status = this.status;
        snake.waitCycles = this.waitCycles;

        snake.length = this.length;

		return snake;
	}

    public String toString(){

        String result = "Snake:\n";
        result += "\tHead: " + headPosition.toString() + "\n";
        result += "\tFaceDirection: " + faceDirection + "\n";
        switch(faceDirection) {
           case FACE_NORTH: result += "\tFace: North";
           break;
           case FACE_EAST: result += "\tFace: East";
           break;
           case FACE_SOUTH: result += "\tFace: South";
           break;
           case FACE_WEST: result += "\tFace: West";
           break;
           default: result += "\tFace: undefined";
        }
        result += "\tLength: " + length + "\n";
        result += "\tChar: " + ownChar + "\n";
        result += "\tStatus: " + status + "\n";
        result += "\tPositions: \t";

        for(int i=0; i < objPositions.size(); i++){
            result += " " + ((D_Vec2D)objPositions.getElementAt(i)).toString();
        }

        return result;
    }

	protected D_PlayerData getPilot(){
        return pilot;
    }

}
