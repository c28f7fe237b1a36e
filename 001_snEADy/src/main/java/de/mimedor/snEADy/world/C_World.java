package de.mimedor.snEADy.world;

import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_Level;
import de.mimedor.snEADy.communication.D_PlayerData;
import de.mimedor.snEADy.communication.D_Vec2D;
import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.communication.I_PlayFieldConstants;
import de.mimedor.snEADy.inOut.I_RecordConstants;

import java.util.Random;

/**
 * Implements game logic and a play field. It connects the game core with the
 * rules and the user interface.
 */
public final class C_World implements I_World_interface, I_Constants,
		I_PlayFieldConstants, I_RecordConstants {
	/**
	 * Holds the static part of the world.
	 */
	private final C_Arena arena;

	/**
	 * Time when the next goody is planned.
	 */
	private long nextGoodyTime = 0;

	/**
	 * Random generator which generates the delay time for the next goody.
	 */
	private Random randNextGoodyTime;

	/**
	 * Generates the position and the kind of the next goody.
	 */
	private Random randGoody;

	/**
	 * Corresponding rules.
	 */
	private final GameParameter parameter;

	/**
	 * Last time of hurt out of field (suddend death).
	 */
	private long lastSDTime = 0;

	/**
	 * Recorded player data
	 */
	private D_PlayerData[] recPlayerData = null;

	/**
	 * Recorded Level
	 */
	private D_Level recLevel = null;

	/**
	 * Recorded Exit Time
	 */
	private long recExitTime = 0;

	/**
	 * Recorded Sudden Death Time
	 */
	private long recSDTime = 0;

	/**
	 * Buffer for game cycle records and replays
	 */
	private byte[] recBuffer = null;

	/**
	 * Constructor which initialize the level.
	 * 
	 * @param param
	 *                  parameter set which defines the rules
	 */
	public C_World(final D_GameInfo data, final GameParameter param) {
		parameter = param;
		arena = new C_Arena(data, parameter);
		// goody occurrence
		randNextGoodyTime = new Random();
		// Seeded from the clock scaled by a draw of the first generator, so positions and kinds
		// follow a sequence separate from the delays.
		randGoody = new Random(
				(long) (System.currentTimeMillis() * randNextGoodyTime
						.nextDouble()));
		// The delay is drawn from 0 to the maximum delay minus one. A bound of zero or less makes
		// Random.nextInt throw.
		nextGoodyTime = data.gameTime
				+ randNextGoodyTime.nextInt(param.getMax_goody_occ_delay());
		// record stuff
		recBuffer = new byte[0x10000];
		if (parameter.getRecord() == 1) {
			// record each player data as local copy
			recPlayerData = new D_PlayerData[data.playerData.length];
			for (int i = 0; i < recPlayerData.length; i++) {
				// Clones rather than references, so later changes to the live player data show up
				// as differences.
				recPlayerData[i] = (D_PlayerData) (data.playerData[i].clone());
			}
		} else {
			// don't record player data
			recPlayerData = null;
			recLevel = null;
		}
		// variables
		recLevel = generateLevel();
		recExitTime = parameter.getExit_time();
		recSDTime = parameter.getSuddend_time();
	}

	/**
	 * Places a new goody into the level.
	 * 
	 * @param data
	 *                 player data and level
	 */
	private void placeGoody(final D_GameInfo data) {
		// Tries five random fields, then falls back to a random free field if any exist. If the
		// occurrence weights sum to zero or less, or no field is free, nothing is placed.
		D_Vec2D vec = new D_Vec2D();
		int trys = 0;
		int randomNumber = 0;
		int i = 0;
		C_Goody goody = null;
		// get next int value
		int occurrenceSum = parameter.getGoody_speed_occ()
				+ parameter.getGoody_slowdown_occ()
				+ parameter.getGoody_length_occ()
				+ parameter.getGoody_points_occ()
				+ parameter.getGoody_shorter_occ();
		// find a free field (at most 5 tries)
		for (trys = 0; trys < 5; trys++) {
			vec.y = randGoody.nextInt(arena.getHeight());
			vec.x = randGoody.nextInt(arena.getWidth());
			// break if field is free
			if (arena.isFree(vec)) {
				break;
			}
		}
		// create goody if it is possible
		if (!(occurrenceSum <= 0 || (trys >= 5 && arena.updateFreeFieldVec(false) <= 0))) {
			// generate goody at a free field
			if (trys >= 5) {
				// get free one (ensured by the last if condition)
				vec = arena.randFreeField();
			}
			// create random number between 0 and sum of all occurrences =
			// occurrenceSum
			randomNumber = randGoody.nextInt(occurrenceSum);
			// compare later with upper border of each goody
			int range = 0;
			// single pass loop, left by break once a goody is chosen
			for (i = 0; i < 1; i++) {
				// speed goody
				range += parameter.getGoody_speed_occ();
				// Weights of speed 2, slowdown 1, length 3, points 0 and shorter 4 give a total of
				// 10. Draws 0 to 1 pick speed, 2 picks slowdown, 3 to 5 pick length and 6 to 9
				// pick shorter. A zero weight adds no range, so that kind never appears. With
				// non-negative weights one branch always matches.
				if (randomNumber < range) {
					goody = new C_GSpeed(vec, -1, parameter);
					break;
				}
				// slow down goody
				range += parameter.getGoody_slowdown_occ();
				if (randomNumber < range) {
					goody = new C_GSpeed(vec, 1, parameter);
					break;
				}
				// length increasing goody
				range += parameter.getGoody_length_occ();
				if (randomNumber < range) {
					goody = new C_GLength(vec, parameter.getGoody_length_value(),
							parameter);
					break;
				}
				// point goody
				range += parameter.getGoody_points_occ();
				if (randomNumber < range) {
					goody = new C_GPoints(vec, parameter.getGoody_points_value(),
							parameter);
					break;
				}
				// length decreasing goody
				range += parameter.getGoody_shorter_occ();
				if (randomNumber < range) {
					goody = new C_GLength(vec, -parameter.getGoody_shorter_value(),
							parameter);
					break;
				}
			}
			// place goody
			arena.objectAdd(goody);
		}
		// Rescheduled even when nothing was placed, so a full field does not cause a new attempt
		// on every update.
		nextGoodyTime = data.gameTime
				+ randNextGoodyTime.nextInt(parameter.getMax_goody_occ_delay());
	}

	/**
	 * Appends one cycle to the record as differences against the snapshot of the previous cycle.
	 * It needs the record flag set to 1 at construction, otherwise recPlayerData is null. The
	 * layout is 2 length bytes, an optional 0xA0 level block, one header per changed player, an
	 * optional 0xB0 time block, then 2 length bytes. The buffer is reused for every cycle and the
	 * length field has 16 bits, so a block must stay below 65536 bytes.
	 */
	public void recordGameCycle(final D_GameInfo gameInfo) {
		//variables
		int cycleBytes = 0;
		int tmpCycleBytes = 0;
		int fieldChangeCounter = 0;
		byte playerHeader = 0;
		byte direction = 0;
		int tmpInt = 0;
		boolean changed = false;
		// first two bytes used for length (= 2 reserved bytes)
		cycleBytes = 2;
		fieldChangeCounter = 0;
		changed = false;
		// fields change for level (3 bytes)
		tmpCycleBytes = cycleBytes + 3;
		// loop over all fields
		for (int i = 0; i < gameInfo.level.height; i++) {
			for (int j = 0; j < gameInfo.level.width; j++) {
				// compare
				if (recLevel.playField[i][j] != gameInfo.level.playField[i][j]) {
					// write
					changed = true;
					// Row and column are cast to one byte each and read back unsigned, so only 0
					// to 255 survive. The third byte is the difference new minus old. For example,
					// 5 to 8 stores 3, and reverse replay subtracts it again.
					recBuffer[tmpCycleBytes++] = (byte) i;
					recBuffer[tmpCycleBytes++] = (byte) j;
					recBuffer[tmpCycleBytes++] = (byte) (gameInfo.level.playField[i][j] - recLevel.playField[i][j]);
					// increase counter
					fieldChangeCounter++;
				}
			}
		}
		// The code and count go into the three bytes skipped before the loop. Without changes
		// those bytes stay unused and the player headers start right after the length.
		if (changed) {
			// write code for level field changes
			recBuffer[cycleBytes++] = (byte) 0xA0;
			// write number of changes
			recBuffer[cycleBytes++] = (byte) (fieldChangeCounter >> 8);
			recBuffer[cycleBytes++] = (byte) fieldChangeCounter;
			// set cycleBytes over changed level stuff
			cycleBytes = tmpCycleBytes;
		}// end changed test
		for (int i = 0; i < gameInfo.playerData.length; i++) {
			// have changes for this player?
			changed = false;
			// write player changes line
			// 4 bits playerID + 4 change/nochange flags
			playerHeader = (byte) (i << 4);
			// reserve one byte for the player header
			tmpCycleBytes = cycleBytes;
			// The header slot is filled in only at the end, once the flags are known. The player
			// index goes in the upper nibble, so only indices 0 to 9 stay clear of the 0xA0 and
			// 0xB0 block codes that the readers test first.
			cycleBytes++;
			// wait cycles
			// waitCycles, changed
			if (recPlayerData[i].waitCycles != gameInfo.playerData[i].waitCycles
					|| parameter.getGameTime() == 0) {
				// At game time 0 every field is written even if unchanged. waitCycles uses a
				// single byte, so only differences from -128 to 127 survive.
				changed = true;
				// set bit
				playerHeader |= (byte) (1 << 3);
				// write new value as difference
				recBuffer[cycleBytes++] = (byte) ((gameInfo.playerData[i].waitCycles - recPlayerData[i].waitCycles));
			}
			// length
			if (recPlayerData[i].length != gameInfo.playerData[i].length
					|| parameter.getGameTime() == 0) {
				changed = true;
				// set bit
				playerHeader |= (byte) (1 << 2);
				// write new value as difference (2 byte)
				tmpInt = gameInfo.playerData[i].length
						- recPlayerData[i].length;
				// Two bytes, big-endian. The 1012 reader turns values above 32767 back into
				// negatives, so differences must fit a short.
				recBuffer[cycleBytes++] = (byte) (tmpInt >> 8);
				recBuffer[cycleBytes++] = (byte) tmpInt;
			}
			// killPoints
			if (recPlayerData[i].killPoints != gameInfo.playerData[i].killPoints
					|| parameter.getGameTime() == 0) {
				changed = true;
				// set bit
				playerHeader |= (byte) (1 << 1);
				// write new value as difference
				tmpInt = gameInfo.playerData[i].killPoints
						- recPlayerData[i].killPoints;
				recBuffer[cycleBytes++] = (byte) (tmpInt >> 8);
				recBuffer[cycleBytes++] = (byte) tmpInt;
			}
			// snakeStatus
			if (recPlayerData[i].snakeStatus != gameInfo.playerData[i].snakeStatus
					|| parameter.getGameTime() == 0) {
				changed = true;
				// set bit
				playerHeader |= (byte) (1);
				// write new value as difference
				tmpInt = gameInfo.playerData[i].snakeStatus
						- recPlayerData[i].snakeStatus;
				recBuffer[cycleBytes++] = (byte) (tmpInt);
			}
			// headPos moved?
			if (changed
					|| !recPlayerData[i].headPos
							.equals(gameInfo.playerData[i].headPos)
					|| parameter.getGameTime() == 0) {
				// Any flag set above also forces a direction byte. Both readers consume one
				// direction byte after every player header, so leaving it out would shift every
				// later field. Zero means the head stayed in place.
				changed = true;
				// set footprint
				if (recPlayerData[i].headPos
						.equals(gameInfo.playerData[i].headPos)) {
					direction = 0;
				} else {
					// check the nearest neighborhoods
					D_Vec2D[] sur = arena.getSourounding(
							recPlayerData[i].headPos, 1);
					if (sur[0].equals(gameInfo.playerData[i].headPos)) {
						// left
						direction = 4;
					} else if (sur[1].equals(gameInfo.playerData[i].headPos)) {
						// down
						direction = 3;
					} else if (sur[2].equals(gameInfo.playerData[i].headPos)) {
						// right
						direction = 2;
					} else if (sur[3].equals(gameInfo.playerData[i].headPos)) {
						// up
						direction = 1;
					}
				}
				// write header direction
				recBuffer[cycleBytes++] = direction;
			}
			// A player without changes leaves no bytes, because the reserved header slot is given
			// back.
			if (changed) {
				// write player header
				recBuffer[tmpCycleBytes] = playerHeader;
			} else {
				// release last reserved byte
				cycleBytes--;
			}
		}// end for game player
		// exitTime & suddendDeath
		if (recExitTime != parameter.getExit_time()
				|| recSDTime != parameter.getSuddend_time()
				|| parameter.getGameTime() == 0) {
			// set exit time id
			recBuffer[cycleBytes++] = (byte) 0xB0;
			// set relative exit time
			tmpInt = (int) (parameter.getExit_time() - recExitTime);
			// These are deltas since the last written times, four big-endian bytes each. The long
			// difference is cut to int first.
			recBuffer[cycleBytes++] = (byte) (tmpInt >> 24);
			recBuffer[cycleBytes++] = (byte) (tmpInt >> 16);
			recBuffer[cycleBytes++] = (byte) (tmpInt >> 8);
			recBuffer[cycleBytes++] = (byte) tmpInt;
			// set relative sudden death time
			tmpInt = (int) (parameter.getSuddend_time() - recSDTime);
			recBuffer[cycleBytes++] = (byte) (tmpInt >> 24);
			recBuffer[cycleBytes++] = (byte) (tmpInt >> 16);
			recBuffer[cycleBytes++] = (byte) (tmpInt >> 8);
			recBuffer[cycleBytes++] = (byte) tmpInt;
			// Remember what was written, so the next time block only appears when one of the times
			// changes again.
			recExitTime = parameter.getExit_time();
			recSDTime = parameter.getSuddend_time();
		}
		// compute cycle length
		cycleBytes += 2;
		// The total counts both length fields. For example, one player that only moved gives 2 + 1
		// header + 1 direction + 2 = 6, stored as 0x00 0x06 at both ends.
		recBuffer[0] = (byte) (cycleBytes >> 8);
		recBuffer[1] = (byte) cycleBytes;
		// A copy of the total length also closes the block, so its size can be read from either
		// end. The 1012 reader stops two bytes short of the total to skip this copy.
		recBuffer[cycleBytes - 2] = (byte) (cycleBytes >> 8);
		recBuffer[cycleBytes - 1] = (byte) cycleBytes;
		// The block holds only the changes since the snapshot. The snapshot is then moved to the
		// current state in place, so the next cycle diffs against this one.
		gameInfo.recordWriter.addGameCycle(recBuffer);
		// copy data
		recLevel.copyOnMe(gameInfo.level);
		for (int i = 0; i < recPlayerData.length; i++) {
			// copies one by one into each field's instance = no new instance
			recPlayerData[i].copyOnMe(gameInfo.playerData[i]);
		}
	}// end of record game cycle
	
	/**
	 * Picks the reader by record version. Returns true when no cycle was applied and false after
	 * one was.
	 */
	public boolean replayGameCycle(D_GameInfo gameInfo, D_PlayerData[] playerData) {
		if (parameter.getReplay_sneay_version() <= 1011)
			return replayGameCycle1011(gameInfo, playerData);
		if (parameter.getReplay_sneay_version() >= 1012)
			return replayGameCycle1012(gameInfo, playerData);
		return true;
	}

	/**
	 * Older format: the values after each player flag and each level field are taken as stored
	 * rather than added. The loop runs up to the total length.
	 */
	public boolean replayGameCycle1011(D_GameInfo gameInfo, D_PlayerData[] playerData) {
		// variables
		int cycleBytes = 0;
		int cycleBytesCounter = 0;
		int fieldChanges = 0;
		int x = 0;
		char c = 0;
		int number = 0;
		// meanings for player data
		int left = 0;
		int right = 0;
		int value = 0;
		// test finished
		if (gameInfo.recordReader.isFinished())
			return true;
		// get data block of current cycle
		recBuffer = gameInfo.recordReader.readGameCycle(recBuffer, false);
		// and analyze data block
		cycleBytes = 0;
		x = recBuffer[0];
		if (x < 0) {
			x += 256;
		}
		x <<= 8;
		cycleBytes += x;
		x = recBuffer[1];
		if (x < 0) {
			x += 256;
		}
		cycleBytes += x;
		x = 0x00;
		if (x < 0) {
			x += 256;
		}
		left = x;
		x = 0x90;
		if (x < 0) {
			x += 256;
		}
		right = x;
		cycleBytesCounter = 2;
		while (cycleBytesCounter < cycleBytes) {
			// read change/nochangeByte
			x = recBuffer[cycleBytesCounter++];
			if (x < 0) {
				x += 256;
			}
			number = x;
			// 0xA0 and 0xB0 mark the level and time blocks. Upper nibbles 0x0 to 0x9 mark a player
			// header, and any other byte is skipped on its own.
			switch ((byte) (number & 0xF0)) {
				case (byte) 0xA0: {
					// level field changes
					fieldChanges = 0;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					x <<= 8;
					fieldChanges += x;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					fieldChanges += x;
					for (int i = 0; i < fieldChanges; i++) {
						int row = recBuffer[cycleBytesCounter++];
						if (row < 0) {
							row += 256;
						}
						int column = recBuffer[cycleBytesCounter++];
						if (column < 0) {
							column += 256;
						}
						c = (char) recBuffer[cycleBytesCounter++];
						if (c < 0) {
							c += 256;
						}
						arena.setCharOnPosition(row, column, c);
					}// end for loop over all field changes
					break;
				}// end case level changes
				case (byte) 0xB0: {
					// exit time
					// reset global variables
					gameInfo.exitTime = 0;
					gameInfo.suddenDeath = 0;
					// read relative exit time
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.exitTime += (long) x << 56;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.exitTime += (long) x << 48;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.exitTime += (long) x << 40;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.exitTime += (long) x << 32;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.exitTime += (long) x << 24;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					x <<= 16;
					gameInfo.exitTime += x;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					x <<= 8;
					gameInfo.exitTime += x;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.exitTime += x;
					// read relative sudden death time
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.suddenDeath += (long) x << 56;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.suddenDeath += (long) x << 48;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.suddenDeath += (long) x << 40;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.suddenDeath += (long) x << 32;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.suddenDeath += (long) x << 24;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					x <<= 16;
					gameInfo.suddenDeath += x;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					x <<= 8;
					gameInfo.suddenDeath += x;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					gameInfo.suddenDeath += x;
					break;
				}// end case game time & event changes
				default: {
					// player data
					// read more byte which contain all the player changes
					if (left <= (number & 0xF0) && (number & 0xF0) <= right) {
						// upper 4 bits player id, lower 4 bits change flags
						x = number;
						if (x < 0) {
							x += 256;
						}
						x >>= 4;
						int i = x;
						if ((number & 8) > 0) {
							// waitCycles
							value = recBuffer[cycleBytesCounter++];
							// waitCyles changed
							if (value > playerData[i].waitCycles) {
								playerData[i].delayChanged = 1;
							} else {
								playerData[i].delayChanged = -1;
							}
							playerData[i].waitCycles = value;
						} else {
							playerData[i].delayChanged = 0;
						}
						if ((number & 4) > 0) {
							// length
							value = 0;
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							x <<= 8;
							value += x;
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							value += x;
							// length changed
							if (value > playerData[i].length) {
								playerData[i].lengthChanged = 1;
							} else {
								playerData[i].lengthChanged = -1;
							}
							playerData[i].length = value;
						} else {
							playerData[i].lengthChanged = 0;
						}
						if ((number & 2) > 0) {
							// killPoints
							value = 0;
							// read value (2 bytes)
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							x <<= 8;
							value += x;
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							value += x;
							playerData[i].killPoints = value;
						}
						if ((number & 1) > 0) {
							// snakeStatus
							playerData[i].snakeStatus = recBuffer[cycleBytesCounter++];
						}
						// read direction footprint of new player head
						switch (recBuffer[cycleBytesCounter++]) {
							// null = no head changes
							// searching the neighborhoods
							case 1: {
								// up
							playerData[i].headPos.y = (playerData[i].headPos.y - 1
										+ gameInfo.level.height)
										% gameInfo.level.height;
								break;
							}
							case 2: {
								// right
							playerData[i].headPos.x = (playerData[i].headPos.x + 1)
										% gameInfo.level.width;
								break;
							}
							case 3: {
								// down
							playerData[i].headPos.y = (playerData[i].headPos.y + 1)
										% gameInfo.level.height;
								break;
							}
							case 4: {
								// left
							playerData[i].headPos.x = (playerData[i].headPos.x - 1
										+ gameInfo.level.width)
										% gameInfo.level.width;
								break;
							}
						}// end case head pos searching
					}// end test more player change bytes
				}// end case default of player change analyse
			}// end noAllPlayerChanges switch
		}// end while
		// update snake key array
		updateInfos(gameInfo);
		return false;
	}

	public boolean replayGameCycle1012(D_GameInfo gameInfo, D_PlayerData[] playerData) {
		// variables
		int cycleBytes = 0;
		int cycleBytesCounter = 0;
		int fieldChanges = 0;
		int x = 0;
		int number = 0;
		// meanings for player data
		int left = 0;
		int right = 0;
		// is this cycle the next one (forward)
		boolean forward = parameter.getReplay_reverse() == 0;
		// test finished
		if (forward && gameInfo.recordReader.isFinished())
			return true;
		// Forward replay ends at the end of the record and reverse replay at its start. Either
		// way, true means nothing was applied.
		if (!forward && gameInfo.recordReader.isStart())
			return true;
		// get data block of current cycle
		recBuffer = gameInfo.recordReader.readGameCycle(recBuffer, parameter
				.getReplay_reverse() == 1);
		// and analyze data block
		cycleBytes = 0;
		x = recBuffer[0];
		if (x < 0) {
			x += 256;
		}
		x <<= 8;
		cycleBytes += x;
		x = recBuffer[1];
		if (x < 0) {
			x += 256;
		}
		cycleBytes += x;
		x = 0x00;
		if (x < 0) {
			x += 256;
		}
		left = x;
		x = 0x9F;
		if (x < 0) {
			x += 256;
		}
		right = x;
		cycleBytesCounter = 2;
		// Stops two bytes early to skip the trailing length copy.
		while (cycleBytesCounter < cycleBytes - 2) {
			// read change/nochangeByte
			x = recBuffer[cycleBytesCounter++];
			if (x < 0) {
				x += 256;
			}
			number = x;
			switch ((byte) (number & 0xF0)) {
				case (byte) 0xA0:
					// level field changes
					//for all changes
					fieldChanges = 0;
					// read number of changes
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					x <<= 8;
					fieldChanges += x;
					x = recBuffer[cycleBytesCounter++];
					if (x < 0) {
						x += 256;
					}
					fieldChanges += x;
					for (int i = 0; i < fieldChanges; i++) {
						//read y koordinate
						int row = recBuffer[cycleBytesCounter++];
						if (row < 0) {
							row += 256;
						}
						//read x koordinate
						int column = recBuffer[cycleBytesCounter++];
						if (column < 0) {
							column += 256;
						}
						//read level field edition
						int c = recBuffer[cycleBytesCounter++];
						//replay or replay reverse
						if (forward) {
							// Field changes are differences. Forward adds and reverse subtracts,
							// so forward then reverse restores the field.
							arena.setCharOnPosition(row, column, (char) (arena.getCharOf(row, column) + c));
						}
						if (!forward) {
							arena.setCharOnPosition(row, column, (char) (arena.getCharOf(row, column) - c));
						}
					}// end for loop over all field changes
					break;
				case (byte) 0xB0:
					{
						int tmpInt=0;
						// exit time & sudden death
						// read relative exit time
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						x <<= 24;
						tmpInt += x;
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						x <<= 16;
						tmpInt += x;
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						x <<= 8;
						tmpInt += x;
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						tmpInt += x;
						if (forward) {
							gameInfo.exitTime+=tmpInt;
						}
						if (!forward) {
							gameInfo.exitTime-=tmpInt;
						}
						tmpInt=0;
						// read relative sudden death time
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						x <<= 24;
						tmpInt += x;
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						x <<= 16;
						tmpInt += x;
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						x <<= 8;
						tmpInt += x;
						x = recBuffer[cycleBytesCounter++];
						if (x < 0) {
							x += 256;
						}
						tmpInt += x;
						if (forward) {
							gameInfo.suddenDeath += tmpInt;
						}
						if (!forward) {
							gameInfo.suddenDeath -= tmpInt;
						}
						break;
					}// end case exit time & sudden death
				default:
					// player data
					// read more byte which contain all the player changes
					if (left <= (number & 0xF0) && (number & 0xF0) <= right) {
						// upper 4 bits player id, lower 4 bits change flags
						x = number;
						if (x < 0) {
							x += 256;
						}
						x >>= 4;
						int i = x;
						// Flag bits, read in this order: 8 waitCycles as one signed byte, 4 length
						// as two bytes, 2 killPoints as two bytes, 1 snakeStatus as one signed
						// byte. A direction byte always follows.
						if ((number & 8) > 0) {
							// waitCycles
							int tmpInt = recBuffer[cycleBytesCounter++];
							// waitCyles changed
							playerData[i].delayChanged = (tmpInt>=0)==forward?1:-1;
							// replay forward or backward
							if (forward) {
								playerData[i].waitCycles+=tmpInt;
							}
							if (!forward) {
								playerData[i].waitCycles-=tmpInt;
							}
						} else {
							playerData[i].delayChanged = 0;
						}
						if ((number & 4) > 0) {
							// length
							int tmpInt=0;
							//read changes as a short as int
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							x <<= 8;
							tmpInt += x;
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							// The two bytes arrive unsigned, and values above 32767 stand for
							// negatives. For example, 0xFF 0xFE gives 65534, then -2.
							tmpInt += x;
							//convert pos short between pos,neg int
							if (tmpInt>Short.MAX_VALUE)
								tmpInt-=65536;
							// length changed (all changes are != 0): neg or pos, turned round in reverse
							playerData[i].lengthChanged = (tmpInt>0)==forward?1:-1;
							// add difference forward or subtract backward
							if (forward) {
								playerData[i].length+=tmpInt;
							} else {
								playerData[i].length-=tmpInt;
							}
						} else {
							playerData[i].lengthChanged = 0;
						}
						if ((number & 2) > 0) {
							// killPoints
							int tmpInt=0;
							//read changes as a short as int
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							x <<= 8;
							tmpInt += x;
							x = recBuffer[cycleBytesCounter++];
							if (x < 0) {
								x += 256;
							}
							tmpInt += x;
							//conver pos short between pos,neg int
							if (tmpInt>Short.MAX_VALUE)
								tmpInt-=65536;
							//add difference forward or subtract backward
							if (forward) {
								playerData[i].killPoints+=tmpInt;
							}
							if (!forward) {
								playerData[i].killPoints-=tmpInt;
							}
						}
						if ((number & 1) > 0) {
							// snakeStatus
							if (forward) {
								playerData[i].snakeStatus += recBuffer[cycleBytesCounter++];
							}
							if (!forward) {
								playerData[i].snakeStatus -= recBuffer[cycleBytesCounter++];
							}
						}
						// read direction footprint of new player head (reverse: of old)
						if (forward) {
							// Direction codes are 1 up, 2 right, 3 down, 4 left. Zero or any other
							// value leaves the head in place. Adding the size before the modulo
							// keeps the result in range, so y 0 in height 20 moving up becomes 19.
							switch (recBuffer[cycleBytesCounter++]) {
								// null = no head changes
								// searching the neighborhoodsfor new player head
								case 1:
									// up
									playerData[i].headPos.y = (playerData[i].headPos.y
											- 1 + gameInfo.level.height)
											% gameInfo.level.height;
									break;
								case 2:
									// right
									playerData[i].headPos.x = (playerData[i].headPos.x
											+ 1)
											% gameInfo.level.width;
									break;
								case 3:
									// down
									playerData[i].headPos.y = (playerData[i].headPos.y
											+ 1)
											% gameInfo.level.height;
									break;
								case 4:
									// left
									playerData[i].headPos.x = (playerData[i].headPos.x
											- 1 + gameInfo.level.width)
											% gameInfo.level.width;
									break;
							}// end case head pos searching for new position
						}
						// Reverse undoes the move. Each code steps the opposite way, landing on
						// the head of the previous cycle.
						if (!forward) {
							//reverse replay searches for old player head
							switch (recBuffer[cycleBytesCounter++]) {
								case 1:
									// up
									playerData[i].headPos.y = (playerData[i].headPos.y
											+ 1)
											% gameInfo.level.height;
									break;
								case 2:
									// right
									playerData[i].headPos.x = (playerData[i].headPos.x
											- 1 + gameInfo.level.width)
											% gameInfo.level.width;
									break;
								case 3:
									// down
									playerData[i].headPos.y = (playerData[i].headPos.y
											- 1 + gameInfo.level.height)
											% gameInfo.level.height;
									break;
								case 4:
									// left
									playerData[i].headPos.x = (playerData[i].headPos.x
											+ 1)
											% gameInfo.level.width;
									break;
							}// end case head pos searching for old position
						}
					}// end test more player change bytes
					break;
			}// end noAllPlayerChanges switch
		}// end while
		// update snake key array
		updateInfos(gameInfo);
		return false;
	}

	/**
	 * Outside replay, this runs the objects whose next update time has come (negative times are
	 * never run). It places goodies only before sudden death, and from sudden death on adds one
	 * shrinking goody per game time step. Level info is refreshed in replay too.
	 */
	public void update(final D_GameInfo data) {
		// if no replay
		if (parameter.getReplay() == 0) {
			// updates each do-able objects
			for (int i = 0; i < arena.getNumberOfObjects(); i++) {
				final C_GameObject gObj = arena.getGameObject(i);
				if (gObj.getNextUpdateTime() >= 0
						&& gObj.getNextUpdateTime() <= data.gameTime) {
					arena.objectUpdate(gObj);
				}
			}
			// generate goody before sudden death time
			if (parameter.getGameTime() < parameter.getSuddend_time()
					&& nextGoodyTime <= data.gameTime) {
				this.placeGoody(data);
			}
			// sudden death: once per game time step
			if (data.gameTime >= data.suddenDeath && data.gameTime > lastSDTime) {
				// create shorter goody
				lastSDTime = data.gameTime;
				// lastSDTime advances even when no field is free, so a missed goody is not made up
				// later in the same step.
				if (arena.updateFreeFieldVec(false) > 0) {
					arena.objectAdd(new C_GLength(arena.randFreeField(), -parameter
							.getGoody_shorter_value(), parameter));
				}
			}
		}
		// update infos for algorithm and visualization
		updateInfos(data);
	}

	public D_Level generateLevel() {
		return arena.generateLevel();
	}

	/**
	 * The level seen by players and display is filled from the arena.
	 */
	public void updateInfos(final D_GameInfo infos) {
		arena.updateLevel(infos.level);
	}
}
