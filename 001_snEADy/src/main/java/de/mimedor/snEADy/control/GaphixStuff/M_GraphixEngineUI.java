package de.mimedor.snEADy.control.GaphixStuff;

import de.mimedor.snEADy.C_DebugMonitor;
import de.mimedor.snEADy.GameParameter;
import de.mimedor.snEADy.I_GameStats;
import de.mimedor.snEADy.I_Main_interface;
import de.mimedor.snEADy.communication.D_GameInfo;
import de.mimedor.snEADy.communication.D_PlayerData;
import de.mimedor.snEADy.communication.I_Constants;
import de.mimedor.snEADy.communication.I_PlayFieldConstants;
import de.mimedor.snEADy.control.C_Human;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.VolatileImage;

public class M_GraphixEngineUI
		implements
			I_Constants,
			I_PlayFieldConstants,
			I_GraphixConstants,
			I_GameStats
{

	// store the values we need for the frame counter:
	private static int frameC;
	private static long lastTime;
	private static float fps;

	// game info of the last update:
	protected static D_GameInfo oldGameInfo;

	// Arena in "graphical representation" (simple data structure)
	private static class Gr_Arena
	{
		protected char[][] field;
		protected int sizeX, sizeY;

		public Gr_Arena(int size_y,
						int size_x,
						char clearByte)
		{
			this(size_y, size_x);

			for (int i = 0; i < size_y; i++)
			{
				for (int j = 0; j < size_x; j++)
				{
					field[i][j] = clearByte;
				}
			}
		}

		public Gr_Arena(int size_y,
						int size_x)
		{
			field = new char[size_y][size_x];
			sizeX = size_x;
			sizeY = size_y;
		}

		public Gr_Arena(char[][] newField,
						D_GameInfo gameInfo)
		{
			sizeX = newField[0].length;
			sizeY = newField.length;
			field = new char[sizeY][sizeX];

			convert(field, newField, gameInfo);
		}

		public void fill(char clearByte)
		{
			for (int i = 0; i < sizeY; i++)
			{
				for (int j = 0; j < sizeX; j++)
				{
					field[i][j] = clearByte;
				}
			}
		}

		public void update(char[][] src,
						   D_GameInfo gameInfo)
		{
			convert(field, src, gameInfo);
		}

		public void update(char[][] src)
		{
			for (int i = 0; i < sizeY; i++)
			{
				for (int j = 0; j < sizeX; j++)
				{
					field[i][j] = src[i][j];
				}
			}
		}

		/***********************************************************
		 * Take the data from Ascii4PlayArena and other values and fill the new field
		 * with the data needed to display the arena with a graphical library. For
		 * example, walls are well checked and rated, so the array now says when which
		 * part of a wall should be displayed.
		 *
		 * @param fieldDest
		 * @param fieldSrc
		 */
		private void convert(char[][] fieldDest,
							 char[][] fieldSrc,
							 D_GameInfo gameInfo)
		{
			int i, j, lenY = fieldSrc.length, lenX = fieldSrc[0].length, prev_i, prev_j, succ_i, succ_j;
			D_PlayerData[] pd = gameInfo.playerData;

			for (i = 0; i < lenY; i++)
			{
				prev_i = (i - 1 + lenY) % lenY;
				succ_i = (i + 1) % lenY;

				for (j = 0; j < lenX; j++)
				{
					prev_j = (j - 1 + lenX) % lenX;
					succ_j = (j + 1) % lenX;

					fieldDest[i][j] = 0;

					if (fieldSrc[i][j] == WALL)
					{
						if (fieldSrc[i][prev_j] != WALL) // west
						{
							fieldDest[i][j] = '\f';
						} else if (fieldSrc[i][succ_j] != WALL) // east
						{
							fieldDest[i][j] = '\u0006';
						}

						// ok now we have a first decision what to draw

						if (fieldSrc[prev_i][j] != WALL) // north
						{
							if (fieldDest[i][j] == '\f')
							{
								fieldDest[i][j] = '\u0002';
							} else if (fieldDest[i][j] == '\u0006')
							{
								fieldDest[i][j] = '\u0005';
							} else
							{
								fieldDest[i][j] = '\u0003';
							}
						} else if (fieldSrc[succ_i][j] != WALL) // south
						{
							if (fieldDest[i][j] == '\f')
							{
								fieldDest[i][j] = '\u000b';
							} else if (fieldDest[i][j] == '\u0006')
							{
								fieldDest[i][j] = '\b';
							} else
							{
								fieldDest[i][j] = '\t';
							}
						} else if (fieldDest[i][j] == 0)
						{
							if (fieldSrc[succ_i][succ_j] != WALL) // south east
							{
								fieldDest[i][j] = '\u0007';
							} else if (fieldSrc[succ_i][prev_j] != WALL) // south west
							{
								fieldDest[i][j] = '\n';
							} else if (fieldSrc[prev_i][succ_j] != WALL) // north east
							{
								fieldDest[i][j] = '\u0004';
							} else if (fieldSrc[prev_i][prev_j] != WALL) // north west
							{
								fieldDest[i][j] = '\u0001';
							} else
							{
								fieldDest[i][j] = WALL;
							}
						}
					} else if (fieldSrc[i][j] == EXIT)
					{
						// only the upper left cell of the exit is drawn
						if (!(fieldSrc[prev_i][j] == EXIT || fieldSrc[i][prev_j] == EXIT))
						{
							if (gameInfo.gameTime >= gameInfo.exitTime)
							{
								fieldDest[i][j] = '\u0017';
							} else
							{
								fieldDest[i][j] = EXIT;
							}
						} else
						{
							fieldDest[i][j] = 0;
						}
					} else
					{
						fieldDest[i][j] = fieldSrc[i][j];
					}
				}
			} // the heads of living players get their player color
			for (i = 0; i < pd.length; i++)
			{
				if (pd[i].length > 0 && pd[i].snakeStatus == IN_ACTION)
				{
					field[pd[i].headPos.y][pd[i].headPos.x] = (char) (i + 13);
				}
			}
		}

		public String toString()
		{
			StringBuffer ret = new StringBuffer(sizeY * sizeX);

			for (int i = 0; i < sizeY; i++)
			{
				for (int j = 0; j < sizeX; j++)
				{
					ret.append((char) (field[i][j] + 32));
				}

				ret.append('\n');
			}

			return ret.toString();
		}
	}

	// Difference between two arenas.
	private static class Gr_DiffArena
			extends
				Gr_Arena
	{
		public Gr_DiffArena(Gr_Arena before,
							Gr_Arena after)
		{
			super(before.sizeY, before.sizeX, FREE);
			update(before, after);
		}

		public Gr_DiffArena(Gr_Arena src)
		{
			super(src.sizeY, src.sizeX);

			for (int i = 0; i < src.sizeY; i++)
			{
				for (int j = 0; j < src.sizeX; j++)
				{
					field[i][j] = src.field[i][j];
				}
			}
		}

		public void update(Gr_Arena before,
						   Gr_Arena after)
		{
			for (int i = before.sizeY - 1; i >= 0; i--)
			{
				for (int j = before.sizeX - 1; j >= 0; j--)
				{
					field[i][j] = (before.field[i][j] == after.field[i][j]) ? 0 : after.field[i][j];
				}
			}
		}
	}

	// set when Human players join
	protected static int humanPlayerC = 0;
	protected static C_Human[] humans;

	// sub containers:
	/** two arenas */
	private static Gr_Arena[] arena = new Gr_Arena[2];
	/** index to one of the two arenas above: */
	private static int actArena = 0;
	private static Gr_DiffArena diff;

	protected static int[] playerOrd; // indices to the ordered positions in the player status arrays.

	private static int[] last_killPoints = new int[MAX_PLAYERS]; // these say how many points the players had the last time this method ran
	private static int[] m_length = new int[MAX_PLAYERS];
	private static int[] m_killpoints = new int[MAX_PLAYERS];
	private static int[] m_cycles = new int[MAX_PLAYERS];
	private static int[] m_name = new int[MAX_PLAYERS];
	
	protected static int lastPlayerC;

	protected static VolatileImage[] img_pTab = new VolatileImage[MAX_PLAYERS];
	protected static VolatileImage[] img_tab = new VolatileImage[MAX_PLAYERS];
	protected static Graphics2D[] gr_tab = new Graphics2D[MAX_PLAYERS];

	// the drawn arena 
	protected static VolatileImage img_arena;
	
	private static Graphics actGraphics;

	// Frames

	protected static C_WindowMain menuFrame;

	protected static C_WindowCommand commandFrame;

	protected static C_WindowArena arenaFS;

	protected static C_WindowPlayer playerFS;

	protected static C_WindowReplay replay;

	protected static C_WindowOptions options;

	protected static C_DebugMonitor debugMon;

	protected static GameParameter gameParam;

	//#####################################################
	/**
	 * Creator of stuff Initialize User Interface: Create frames which are, among
	 * other images, needed for drawing. load the images to the frames (except
	 * arena images).
	 * 
	 * @param calling
	 *            to send control commands
	 * @param p
	 *            frames get updated if user changes the parameters.
	 */
	public static void init(I_Main_interface calling,
							GameParameter p,
							C_DebugMonitor debMon,
							int version)
	{ // *****************************************************************
		// store basic references:
		C_GraphixData.version = version;
		C_GraphixData.main = calling;
		gameParam = p;

		// initialize Frames and/or their attributes:
		C_GraphixTools.getLayout("pics/menu/skin.ini"); // assign members to frames

		if (C_GraphixTools.loadImages())
		{ // assign image-arrays to frames
		}

		for (int i = 0; i < MAX_PLAYERS; i++)
		{ // create table of players
			img_pTab[i] = C_GraphixTools.createBackBufferVI(C_GraphixData.menuImages[2].getWidth(null),
															C_GraphixData.menuImages[2].getHeight(null));
			img_tab[i] = C_GraphixTools.createBackBufferVI(C_GraphixData.menuImages[2].getWidth(null),
														   C_GraphixData.menuImages[2].getHeight(null));
			gr_tab[i] = img_tab[i].createGraphics();
		}

		// draw all player table rows
		drawPlayerTab(new boolean[]
		{
				true, true, true, true, true, true, true, true, true, true
		});

		// initiate Frames:
		menuFrame = new C_WindowMain();
		debugMon = debMon;

		arenaFS = new C_WindowArena();
		playerFS = new C_WindowPlayer();
		replay = new C_WindowReplay();
		options = new C_WindowOptions();
		commandFrame = new C_WindowCommand();

		// add system listeners:

		menuFrame.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				C_GraphixData.main.control("quit");
			}
		});

		try
		{
			menuFrame.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyPressed(KeyEvent e)
				{
					int key = e.getKeyCode();

					switch (key)
					{
						case KeyEvent.VK_ESCAPE : // close me
							C_GraphixData.main.control("quit");
							return;
						case KeyEvent.VK_F12 : // open command frame
							commandFrame.setVisible(!commandFrame.isVisible());
					}

					for (int i = 0; i < humanPlayerC; i++)
					{
						if (key == humanPlayerKeyL[i])
						{
							humans[i].setNewDirection(MOVE_WEST);
						} else if (key == humanPlayerKeyU[i])
						{
							humans[i].setNewDirection(MOVE_NORTH);
						} else if (key == humanPlayerKeyR[i])
						{
							humans[i].setNewDirection(MOVE_EAST);
						} else if (key == humanPlayerKeyD[i])
						{
							humans[i].setNewDirection(MOVE_SOUTH);
						}
					}
				}

				public void keyReleased(KeyEvent e)
				{
				}
			});
		} catch (Exception e)
		{
		}

		menuFrame.setVisible(true);
		actGraphics = menuFrame.getGraphics();
	}

	//#####################################################
	private M_GraphixEngineUI() // only for safety
	{
	}

	//#####################################################
	/** draw game time, exit time and sudden death time, padded to six characters */
	private static final void updateTexts(D_GameInfo gameInfo,
										  Graphics g)
	{ // *****************************************************************
		int mode = 0;

		String[] leer6 = new String[]
		{
				"      ", "     ", "    ", "   ", "  ", " ", ""
		};
		StringBuffer tmpStrB = new StringBuffer(6);

		tmpStrB.append(gameInfo.gameTime);
		tmpStrB.insert(0, leer6[Math.min(tmpStrB.length(), 6)]);
		C_GraphixTools.drawBitmapString(tmpStrB.toString(), C_GraphixData.intCoords[12][0], C_GraphixData.intCoords[12][1], 4, g, 1, mode); // cell 12

		mode = (gameInfo.exitTime <= gameInfo.gameTime) ? 3 : 0;
		tmpStrB.delete(0, tmpStrB.length());
		tmpStrB.append(gameInfo.exitTime);
		tmpStrB.insert(0, leer6[Math.min(tmpStrB.length(), 6)]);
		C_GraphixTools.drawBitmapString(tmpStrB.toString(), C_GraphixData.intCoords[13][0], C_GraphixData.intCoords[13][1], 4, g, 1, mode); // cell 13

		mode = (gameInfo.suddenDeath <= gameInfo.gameTime) ? 2 : 0;
		tmpStrB.delete(0, tmpStrB.length());
		tmpStrB.append(gameInfo.suddenDeath);
		tmpStrB.insert(0, leer6[Math.min(tmpStrB.length(), 6)]);
		C_GraphixTools.drawBitmapString(tmpStrB.toString(), C_GraphixData.intCoords[14][0], C_GraphixData.intCoords[14][1], 4, g, 1, mode); // cell 14
	}

	//#####################################################
	// update player infos from parameter

	private static final void updatePlayer(D_GameInfo gameInfo)
	{ // *****************************************************************
		D_PlayerData[] pd = gameInfo.playerData;
		
		if (gameInfo.gameRunning)
		{ // update the status marks
			for (int i = 0; i < pd.length; i++)
			{
				// killpoints
				int delta = pd[i].killPoints - last_killPoints[i];
				if (delta < 0)
				{
					m_killpoints[i] = 2;
					last_killPoints[i] = pd[i].killPoints;
				} else if (delta > 0)
				{
					m_killpoints[i] = 3;

					if (delta > 100)
					{
						last_killPoints[i] += 100;
					} else if (delta > 10)
					{
						last_killPoints[i] += 10;
					} else
					{
						last_killPoints[i] += 1;
					}
				}

				if (pd[i].snakeStatus == IN_ACTION)
				{
					if (pd[i].delayChanged > 0)
					{
						m_cycles[i] = 2;
					} else if (pd[i].delayChanged < 0)
					{
						m_cycles[i] = 3;
					} else
					{
						m_cycles[i] = 0;
					}

					if (pd[i].lengthChanged < 0)
					{
						m_length[i] = 2;
					} else if (pd[i].lengthChanged > 0)
					{
						m_length[i] = 3;
					} else
					{
						m_length[i] = 0;
					}

					if (delta == 0)
						m_killpoints[i] = 0;

					m_name[i] = 0;
				} else if (delta == 0)
				{
					m_name[i] = 1;
					m_length[i] = 1;
					m_cycles[i] = 1;
					m_killpoints[i] = 1;
				} else
				{
					m_name[i] = 0;
					m_length[i] = 0;
					m_cycles[i] = 0;
				}
			}
		} else
		{
			for (int i = 0; i < pd.length; i++)
			{
				last_killPoints[i] = pd[i].killPoints;
				m_name[i] = 0;
				m_length[i] = 0;
				m_cycles[i] = 0;
				m_killpoints[i] = 0;
			}
		}
	}

	//#####################################################
	/**
	 * redraw player table img and set status colors in it
	 * @param drawArray - which parts have to be updated?
	 */
	private static final void drawPlayerTab(boolean[] drawArray)
	{ // *****************************************************************
		int psX = 40, psY = 2;

		// each player concatenate the splices of empty table with player-colors:
		for (int i = 0; i < MAX_PLAYERS; i++)
		{ // regenerate player row only if needed
			if (drawArray[i])
			{
				do
				{
					int valid = img_pTab[i].validate(C_GraphixData.gc);

					if (valid != VolatileImage.IMAGE_OK)
					{
						img_pTab[i] = C_GraphixTools.createBackBufferVI(C_GraphixData.menuImages[2].getWidth(null),
																		C_GraphixData.menuImages[2].getHeight(null));
					}

					Graphics2D g = img_pTab[i].createGraphics();

					// draw empty player table
					C_GraphixTools.wantReadMenuImage(2);
					g.drawImage(C_GraphixData.menuImages[2], 0, 0, null); // (row 2)

					// draw the player color as a small snake
					C_GraphixTools.wantReadGameImage(48);
					
					g.drawImage(C_GraphixData.gameImages[48], psX, psY, (psX + 6), (psY + 6), 6 * i, 0, 6 * (i + 1
							), 6, null, null);
					g.drawImage(C_GraphixData.gameImages[48],
								psX,
								(psY + 6),
								(psX + 6),
								(psY + 6 + 6),
								6 * i,
								6,
								6 * (i + 1),
								6 + 6,
								null,
								null);
					g.drawImage(C_GraphixData.gameImages[48],
								(psX - 6),
								(psY + 6),
								psX,
								(psY + 6 + 6),
								6 * i,
								6,
								6 * (i + 1),
								6 + 6,
								null,
								null);
					g.drawImage(C_GraphixData.gameImages[48],
								(psX - 6),
								(psY + 6 + 6),
								psX,
								(psY + 6 + 6 + 6),
								6 * i,
								6,
								6 * (i + 1),
								6 + 6,
								null,
								null);

					g.dispose();
				} while (img_pTab[i].contentsLost());
			}
		}
	}

	//#####################################################
	/**
	 * recreate player infos table
	 * @param gameInfo
	 */
	private static final void updatePlayerTab(D_GameInfo gameInfo)
	{ // *****************************************************************
		int r = 1; // indicates, which r-value (live index) the player has (used for drawing)
		boolean[] rowsToDraw = new boolean[MAX_PLAYERS];
		D_PlayerData pd[] = new D_PlayerData[gameInfo.playerData.length];
		
		StringBuffer strB = new StringBuffer(3 + 3 + 3 + 4);

		if ((playerOrd == null) || (gameInfo.playerData.length != playerOrd.length))
		{
			playerOrd = new int[gameInfo.playerData.length];
		}

		if (gameInfo.playerData.length > 0)
		{
			pd[0] = gameInfo.playerData[0];
			playerOrd[0] = 0;

			// insertion sort by killpoints, descending
			for (int i = 1; i < playerOrd.length; i++)
			{
				playerOrd[i] = i;
				pd[i] = gameInfo.playerData[i];

				for (int j = i, tmp; (j > 0) && (pd[playerOrd[j]].killPoints > pd[playerOrd[j - 1]].killPoints); j--)
				{
					tmp = playerOrd[j];
					playerOrd[j] = playerOrd[j - 1];
					playerOrd[j - 1] = tmp;
				}
			}

			for (int i = 0; i < playerOrd.length; i++)
			{
				do
				{
					int valid = img_tab[i].validate(C_GraphixData.gc);

					if (valid == VolatileImage.IMAGE_INCOMPATIBLE)
					{
						img_tab[i] = C_GraphixTools.createBackBufferVI(C_GraphixData.menuImages[2].getWidth(null),
																	   C_GraphixData.menuImages[2].getHeight(null));
						gr_tab[i].dispose();
						gr_tab[i] = img_tab[i].createGraphics();
					}

					// first check if we have CREATED the small pics
					if (img_pTab[playerOrd[i]].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK)
					{ // regenerate
						for (int k = 0; k < MAX_PLAYERS; k++)
						{
							rowsToDraw[k] = false;
						}

						rowsToDraw[playerOrd[i]] = true;
						drawPlayerTab(rowsToDraw);
					}

					gr_tab[i].drawImage(img_pTab[playerOrd[i]], 0, 0, null);

					D_PlayerData player = pd[playerOrd[i]];
					String name = player.name;

					if (player.name.length() > 16)
					{
						strB.delete(0, strB.length());
						strB.append(player.name.substring(0, 12));
						strB.append('.');

						name = strB.toString();
					}

					if (i >= 1)
					{
						if (player.killPoints != pd[playerOrd[i - 1]].killPoints)
						{
							r++;
						}
					}

					C_GraphixTools.drawBitmapString(String.valueOf(r),
									 (9 * 2),
									 4,
									 4,
									 gr_tab[i],
									 1,
									 m_cycles[playerOrd[i]]); // r
					C_GraphixTools.drawBitmapString(name, (29 * 2), 4, 4, gr_tab[i], 0, m_name[playerOrd[i]]); // write player name

					if (player.length < 1000)
					{
						C_GraphixTools.drawBitmapString(String.valueOf(player.length),
										 (109 * 2),
										 4,
										 4,
										 gr_tab[i],
										 1,
										 m_length[playerOrd[i]]); // write length; normal
					} else
					{
						C_GraphixTools.drawBitmapString("WOW",
										 (109 * 2),
										 4,
										 4,
										 gr_tab[i],
										 1,
										 m_length[playerOrd[i]]); // length has too many digits
					}

					C_GraphixTools.drawBitmapString(String.valueOf(player.waitCycles), 235, 4, 4, gr_tab[i], 1, m_cycles[playerOrd[i]]); // write
																																// cycles
					C_GraphixTools.drawBitmapString(String.valueOf(last_killPoints[playerOrd[i]]),
									 (138 * 2),
									 4,
									 4,
									 gr_tab[i],
									 1,
									 m_killpoints[playerOrd[i]]); // killpoints
				} while (img_tab[i].contentsLost());
			}
		}

		for (int i = pd.length; i < MAX_PLAYERS; i++)
		{ // draw white tab lines if no players there
			do
			{
				int valid = img_tab[i].validate(C_GraphixData.gc);

				if (valid == VolatileImage.IMAGE_INCOMPATIBLE)
				{
					img_tab[i] = C_GraphixTools.createBackBufferVI(C_GraphixData.menuImages[2].getWidth(null),
																   C_GraphixData.menuImages[2].getHeight(null));
					gr_tab[i].dispose();
					gr_tab[i] = img_tab[i].createGraphics();
				}
				C_GraphixTools.wantReadMenuImage(3);
				gr_tab[i].drawImage(C_GraphixData.menuImages[3], 0, 0, null);
			} while (img_tab[i].contentsLost());
		}
	}

	//#####################################################
	/**
	 * Draw existing GUI Elements
	 * @param g (menuFrame graphic)
	 * @param gameInfo
	 */
	protected static final void drawMenuElements(Graphics g,
												 D_GameInfo gameInfo)
	{ // *****************************************************************
		for (int i = 0; i < MAX_PLAYERS; i++)
		{
			do
			{
				if (img_tab[i].validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK)
				{ // recreate the table lines
					updatePlayerTab(gameInfo);
				}
			} while (img_tab[i].contentsLost());

			g.drawImage(img_tab[i], C_GraphixData.intCoords[2 + i][0], C_GraphixData.intCoords[2 + i][1], null);
		}

		updateTexts(gameInfo, g);
	}

	//#####################################################
	/**
	 * update the game graphix
	 */
	protected static final void updateGraphics()
	{ // *****************************************************************
		int y = 0, srcStartX = 0, srcStartY = 0, srcEndX = 0, srcEndY = 0, destEndX = 6, destEndY = 6, i, j, x, imgID, sy = diff.sizeY, sx = diff.sizeX;
		char actC;

		imgID = 0;
		boolean stillOK;
		Gr_Arena cur = diff;
		
		int n = 0;
		do
		{
			stillOK = true;
			y = 0;

			if (img_arena.validate(C_GraphixData.gc) != VolatileImage.IMAGE_OK)
			{
				if (img_arena.validate(C_GraphixData.gc) == VolatileImage.IMAGE_INCOMPATIBLE)
				{
					if (img_arena != null)
					{
						img_arena.flush();
						img_arena = null;
					}

					img_arena = C_GraphixTools.createBackBufferVI(sx * 6, sy * 6);
				}

				// image was lost, so draw the whole arena instead of the difference
				cur = arena[actArena];
			}

			for (i = 0; stillOK && i < sy; i++)
			{
				for (j = 0, x = 0; stillOK && j < sx; j++, x += 6)
				{
					actC = cur.field[i][j];

					if (actC > 0)
					{
						if (actC == FREE)
						{ // empty field
							srcStartX = x % C_GraphixData.gameImages[46].getWidth(null);
							srcStartY = y % C_GraphixData.gameImages[46].getHeight(null);
							srcEndX = srcStartX + 6;
							srcEndY = srcStartY + 6;
							destEndX = x + 6;
							destEndY = y + 6;
							imgID = 46;
						} else if (actC >= '\u0001' && actC <= '\f')
						{ // wall parts
							srcStartX = (actC - 1) * 6;
							srcStartY = 0;
							srcEndX = srcStartX + 6;
							srcEndY = 6;
							destEndX = x + 6;
							destEndY = y + 6;
							imgID = 1;
						} else if (actC >= '\r' && actC <= '\u0016')
						{ // player colors
							srcStartX = (actC - 13) * 6;
							srcStartY = 0;
							srcEndX = srcStartX + 6;
							srcEndY = 6;
							destEndX = x + 6;
							destEndY = y + 6;
							imgID = 48;
						} else if (actC >= PLAYER_0 && actC <= PLAYER_9)
						{
							srcStartX = (actC - PLAYER_0) * 6;
							srcStartY = 6;
							srcEndX = srcStartX + 6;
							srcEndY = srcStartY + 6;
							destEndX = x + 6;
							destEndY = y + 6;
							imgID = 48;
						} else if (actC >= GOODY_START && actC <= SHORT)
						{
							srcStartX = (actC - GOODY_START) * 6;
							srcStartY = 0;
							srcEndX = srcStartX + 6;
							srcEndY = 6;
							destEndX = x + 6;
							destEndY = y + 6;
							imgID = 97;
						} else if (actC == EXIT)
						{ // closed exit
							srcStartX = 0;
							srcStartY = 0;
							srcEndX = C_GraphixData.gameImages[65].getWidth(null) / 2;
							srcEndY = C_GraphixData.gameImages[65].getHeight(null);
							destEndX = x + srcEndX;
							destEndY = y + srcEndY;
							imgID = 65;
						} else if (actC == '\u0017')
						{ // open exit
							srcStartX = C_GraphixData.gameImages[65].getWidth(null) / 2;
							srcStartY = 0;
							srcEndX = C_GraphixData.gameImages[65].getWidth(null);
							srcEndY = C_GraphixData.gameImages[65].getHeight(null);
							imgID = 65;
							destEndX = x + srcEndX - srcStartX;
							destEndY = y + srcEndY;
						} else
						{
							srcStartX = 0;
							srcStartY = 0;
							srcEndX = 6;
							srcEndY = 6;
							destEndX = x + 6;
							destEndY = y + 6;
							imgID = actC;

							if (C_GraphixData.gameImages[imgID] == null)
							{
								imgID = 255;
							}
						}

						stillOK = C_GraphixTools.drawGameImageToBackbuffer(img_arena,
																		   imgID,
																		   x,
																		   y,
																		   destEndX,
																		   destEndY,
																		   srcStartX,
																		   srcStartY,
																		   srcEndX,
																		   srcEndY);
					}
				}

				y += 6;
			}
			if (n > 0)
				System.out.println("updateGraphics 1 " + n);
			n++;
		} while (img_arena.contentsLost());
	}

	//#####################################################
	/**
	 *  (de)activate some buttons, according to the current stage of the program
	 */
	protected static final void checkActivations(D_GameInfo gameInfo)
	{ // *****************************************************************
		if (gameParam.getReplay() > 0) // replay in progress...
		{
			menuFrame.butt_arena.setEnabled(false);
			menuFrame.butt_player.setEnabled(false);
			menuFrame.butt_options.setEnabled(false);
			replay.tgl_record.setEnabled(false);

			if (options.isVisible())
				options.setVisible(false);

			if (arenaFS.isVisible())
				arenaFS.setVisible(false);

			if (playerFS.isVisible())
				playerFS.setVisible(false);

			for (int i = 0; i < MAX_PLAYERS; i++)
			{
				menuFrame.butt_rmPlayer[i].setEnabled(false);
			}

			menuFrame.butt_run.setEnabled(true);

			if (gameInfo.gameRunning)
			{
				if (gameInfo.gameState != GAME_RUNNING)
				{
					menuFrame.butt_run.setToggle(false, true);
				}

				menuFrame.butt_stop.setEnabled(true);

				replay.butt_ejectReplay.setEnabled(false);
				replay.butt_loadReplay.setEnabled(false);
			} else
			{
				menuFrame.butt_stop.setEnabled(false);

				replay.butt_ejectReplay.setEnabled(true);
				replay.butt_loadReplay.setEnabled(true);
			}
		} else
		{
			if (gameInfo.gameRunning)
			{
				menuFrame.butt_run.setEnabled(true);
				arenaFS.butt_loadArena.setEnabled(false);
				playerFS.butt_addCPlayer.setEnabled(false);
				playerFS.butt_addHPlayer.setEnabled(false);

				menuFrame.butt_stop.setEnabled(true);
				replay.tgl_record.setEnabled(false);

				for (int i = 0; i < gameInfo.playerData.length; i++)
				{
					menuFrame.butt_rmPlayer[i].setEnabled(false);
				}

				replay.butt_ejectReplay.setEnabled(false);
				replay.butt_loadReplay.setEnabled(false);
			} else
			{
				arenaFS.butt_loadArena.setEnabled(true);
				playerFS.butt_addCPlayer.setEnabled(true);
				playerFS.butt_addHPlayer.setEnabled(true);

				if (gameInfo.playerData.length > 0 && gameInfo.level != null)
				{
					menuFrame.butt_run.setEnabled(true);
				} else
				{
					menuFrame.butt_run.setEnabled(false);
				}

				menuFrame.butt_stop.setEnabled(false);
				replay.tgl_record.setEnabled(true);

				int i;

				for (i = 0; i < gameInfo.playerData.length; i++)
				{
					menuFrame.butt_rmPlayer[i].setEnabled(true);
				}

				for (i = gameInfo.playerData.length; i < MAX_PLAYERS; i++)
				{
					menuFrame.butt_rmPlayer[i].setEnabled(false);
				}

				replay.butt_ejectReplay.setEnabled(true);
				replay.butt_loadReplay.setEnabled(true);
			}

			menuFrame.butt_arena.setEnabled(true);
			menuFrame.butt_player.setEnabled(true);
			menuFrame.butt_options.setEnabled(true);
		}

		menuFrame.butt_replay.setEnabled(true);
	}

	//#####################################################
	/**
	 * disables the controls while inactive, otherwise checkActivations() decides
	 */
	public static final void setActive(boolean active)
	{ // *****************************************************************
		if (!active)
		{ // turn the window controls off
			menuFrame.butt_run.setEnabled(false);
			menuFrame.butt_stop.setEnabled(false);
			arenaFS.butt_loadArena.setEnabled(false);
			playerFS.butt_addCPlayer.setEnabled(false);
			playerFS.butt_addHPlayer.setEnabled(false);

			for (int i = 0; i < MAX_PLAYERS; i++)
			{
				if (i < playerOrd.length)
				{
					menuFrame.butt_rmPlayer[i].setEnabled(false);
				}
			}
		} else
		{
			checkActivations(oldGameInfo);
		}
	}

	//#####################################################
	/**  update subcontainers of the UI */
	public static final void updateDialogs()
	{ // *****************************************************************
		options.update(options.isVisible());
		replay.update(replay.isVisible());
	}

	//#####################################################
	/**
	 * UI copies old GameInfo
	 * @param gameInfo to check if UI has to be adapted
	 */
	public static final void update(D_GameInfo gameInfo,
									C_Human[] humanPlayer)
	{ // *****************************************************************
		humans = humanPlayer;
		
		if (humans != null)
		{ // some have joined/left the game
			humanPlayerC = humans.length;
		} else
		{ // Human Player just has left the game
			humanPlayerC = 0;
		}

		// /DO ARENA////////////////////////////////////////////////////////////////////////
		
		if (gameInfo.gameRunning)
		{
			if ((arena[1 - actArena] != null) && (arena[1 - actArena].sizeX == gameInfo.level.width)
					&& (arena[1 - actArena].sizeY == gameInfo.level.height))
			{
				arena[1 - actArena].update(gameInfo.level.playField, gameInfo);
			} else
			{
				arena[1 - actArena] = new Gr_Arena(gameInfo.level.playField, gameInfo);
			}

			diff.update(arena[actArena], arena[1 - actArena]);
			actArena = 1 - actArena;

			updateGraphics();
		} else // init or Reset
		{
			if (gameInfo.level == null) // just use standard screen
				actGraphics.fillRect(C_GraphixData.intCoords[1][0], C_GraphixData.intCoords[1][1], 450, 450);
			else if ((oldGameInfo == null) || (oldGameInfo.level == null)
					|| (gameInfo.level.fileName.compareTo(oldGameInfo.level.fileName) != 0))
			{ // level changed
				C_GraphixTools.loadCustomLevelGraphix(gameInfo.level.fileName);

				if ((arena[actArena] != null) && (arena[actArena].sizeX == gameInfo.level.width)
						&& (arena[actArena].sizeY == gameInfo.level.height))
				{
					arena[actArena].update(gameInfo.level.playField, gameInfo);
					diff.update(arena[actArena].field);
				} else
				{
					arena[actArena] = new Gr_Arena(gameInfo.level.playField, gameInfo);
					diff = new Gr_DiffArena(arena[actArena]);

					if (img_arena != null)
						img_arena.flush();
					img_arena = C_GraphixTools.createBackBufferVI(arena[actArena].sizeX * 6, arena[actArena].sizeY * 6);

					menuFrame.monPosX = C_GraphixData.intCoords[1][0] + ((450 - (arena[actArena].sizeX * 6)) / 2);
					menuFrame.monPosY = C_GraphixData.intCoords[1][1] + ((450 - (arena[actArena].sizeY * 6)) / 2);
					menuFrame.monWidth = arena[actArena].sizeX * 6;
					menuFrame.monHeight = arena[actArena].sizeY * 6;

					actGraphics.fillRect(C_GraphixData.intCoords[1][0],
										 C_GraphixData.intCoords[1][1],
										 450,
										 menuFrame.monPosY - C_GraphixData.intCoords[1][1]); // cut a buncha space from upper
					actGraphics.fillRect(C_GraphixData.intCoords[1][0],
										 menuFrame.monPosY,
										 menuFrame.monPosX - C_GraphixData.intCoords[1][0],
										 menuFrame.monHeight); // ...left
					actGraphics.fillRect(menuFrame.monPosX + menuFrame.monWidth,
										 menuFrame.monPosY,
										 menuFrame.monPosX - C_GraphixData.intCoords[1][0],
										 menuFrame.monHeight); // ...right
					actGraphics.fillRect(C_GraphixData.intCoords[1][0],
										 menuFrame.monPosY + menuFrame.monHeight,
										 450,
										 menuFrame.monPosY - C_GraphixData.intCoords[1][1]); // ...bottom
				}

				updateGraphics();
			}
		}

		if (gameInfo.gameState != GAME_RUNNING)
		{
			checkActivations(gameInfo);
		}

		lastPlayerC = gameInfo.playerData.length;

		updatePlayer(gameInfo);
		updatePlayerTab(gameInfo);

		drawMenuElements(actGraphics, gameInfo);

		// draw arena:
		if (img_arena != null)
		{
			actGraphics.drawImage(img_arena, menuFrame.monPosX, menuFrame.monPosY, null, null);
		}

		if (oldGameInfo == null)
		{
			oldGameInfo = new D_GameInfo(gameInfo);
		} else
		{
			oldGameInfo.copyOnMe(gameInfo);
		}

		// display results in thread-save debugging window:
		
		debugMon.sayBuffered();
	}
}
