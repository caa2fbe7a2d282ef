import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * 游戏画布
 */
public class ShooterCanvas extends Canvas implements Runnable, CommandListener
{
	private MIDlet midlet;
	private Thread GameThread;
	private int Width;				//Canvas width
	private int Height;				//Canvas height
	private int ShipW;				//Sprite width
	private int ShipH;				//Sprite height
	private volatile boolean done;
	private volatile boolean paused;
	private Random rand;			//Random generator

	//游戏相关
	private Command backCommand,pauseCommand;	
	boolean requestPause, requestBomb;
	private int characterType;				//player ship selection
	int currentLevel;
	/**
	 * Target score for each level, indexed by currentLevel from 1 to 8. Index 0 stays 0 and is
	 * never used as a target.
	 */
	int [] levels;	
	boolean levelChangePopUp;
	int messageTimer;
	String levelName, scoreName;
	private int score;
	int scoreDisplayTimer;
	String scoreString;
	/**
	 * Layout: [0] sprite type, [1] x centre, [2] y centre, [5] health from 0 to 10; [3] and [4]
	 * are unused here.
	 */
	private int [] playerShip;		//int array that holds player's ship status and information.	
	boolean gameEnded;
	boolean upPressed, rightPressed, leftPressed, downPressed;	//Status of the keys
	int lifeAmount;
    boolean showREADY;				//Status of the showREADY bool
    int readyTimer;	
	String lifeAmountString;
	int nextLifeScore;

	/**
	 * Layout of each slot: [0] sprite type, [1] x, [2] y, [3] dx, [4] dy. Slots are reused
	 * round-robin through currentplayerShoot.
	 */
	private int [][] playerShoot;		//int array that holds player's bullets.
	private int currentplayerShoot;		//index of the next player bullet slot
	private int shootTimer;
	private final int maxExplosion;
	/**
	 * Layout of each slot: [0] sprite type, [1] x, [2] y, [3] dx, [4] dy, [5] health, [6] gun
	 * timer, [7] y threshold for respawning. EnemyMiddleship and BossShip use the same columns.
	 */
	private int [][] EnemySmallship;		//int array that holds small enemy ships and their information
	private final int maxSmallship;
	private int [][] EnemyMiddleship;
	private final int maxMidship;
	private int [] BossShip;		//Boss
	private int EnemyColumn;
	/**
	 * Same five columns as playerShoot. A new bullet overwrites the oldest slot once all 60 are in
	 * use.
	 */
	private int [][] EnemyShoot;	//Enemy bullets array
	private int currentEnemyShoot;
    private final int maxEnemyShoot;        
	private final int maxPlayershoot;
	/**
	 * Layout: [0] sprite type, [1] x, [2] y, [3] age in ticks.
	 */
	private int [][] EnemyExplosion;
	private int currentEnemyExplosion;
	/**
	 * Layout: [0] sprite type, [1] x, [2] y, [4] dy per paint, [5] bombs left.
	 */
	int []airStrike; 

	String airStrikeAmountString;
	private Image [] ships;				//Image holders for the sprites
	private Image extraImage;
	private Image background;
	private Image healthBar;
	private int Slide;					//Scroll offset of the background image
    private final int firstAmmo;
	private final int bulletDamage;

	//sprite types, used as indices into ships
	private final int playerShipType;
	private final int playerShipBType;
	private final int PlayerAShootType;
	private final int SmallShipAType;
	private final int EnemyAShootType;
    private final int EmptyType;
	private final int MiddleshipAType;
	private final int ExplosionAType;
	private final int ExplosionBType;
	private final int ExplosionCType;
	private final int ExplosionDType;
	private final int ExplosionEType;
	private final int ExplosionFType;
	private final int BossShipType;
	private final int extra1;
	private final int extra2;
	private final int MineType;
	private final int SmallShipDType;
	private final int MiddleshipBType;
	private final int BombAType;
	private final int AirStrikeType;
	private final int extra3;
	private final int extra4;
	
	public ShooterCanvas(MIDlet midlet)
	{
		super();
		
		 maxExplosion    = 30;
		 maxSmallship      = 9;
		 maxMidship     = 5;
		 maxEnemyShoot     = 60;
		 maxPlayershoot     = 30;
		 ships           = null;
		 Slide           = 0;

        firstAmmo       = 5;
		bulletDamage    = 20;

		//sprite types
		playerShipType      = 0;
		playerShipBType     = 27;
		PlayerAShootType    = 1;
		SmallShipAType      = 2;
		EnemyAShootType     = 3;
		EmptyType           = 4;
		MiddleshipAType     = 5;
		ExplosionAType      = 6;
		ExplosionBType      = 7;
		ExplosionCType      = 8;
		ExplosionDType      = 9;
		ExplosionEType      = 10;
		ExplosionFType      = 11;
		BossShipType        = 12;
		extra1              = 13;
		extra2              = 14;
		MineType            = 15;
		SmallShipDType      = 16;
		MiddleshipBType     = 17;
		BombAType           = 18;
		AirStrikeType       = 19;
		extra3              = 20;
		extra4              = 21;
		this.midlet = midlet;
		backCommand  = new Command("返回", Command.CANCEL,1);	//Register the commands that will
		pauseCommand = new Command("暂停", Command.OK,1);	//be used with pause menu.
		
		addCommand(pauseCommand);
		addCommand(backCommand);
		
		setCommandListener(this);
		
		
		//Create a game thread
		GameThread = new Thread(this);
		done = false;
		paused = true;
		// paused is set to true before start(), so the new thread only loops in run() without
		// updating anything until resetGame() clears the flag.
		GameThread.start();
		
		rand = new Random();
		//ships array hold all the images that will
		//be used in the game. it is accessed using sprite types
		ships = new Image[29];
		
		// A failed load is swallowed and leaves that slot null. Slot 4 (EmptyType) stays null on
		// purpose, because every draw skips EmptyType. Slots 22, 23, 24 and 26 are indexed by
		// number in paint().
		try
		{
			healthBar       = Image.createImage("/hp.png");
			background    = Image.createImage("/back1.png");
			
			ships[playerShipType]         = Image.createImage("/op1.png");
			ships[PlayerAShootType]       = Image.createImage("/os1.png");
			ships[SmallShipAType]        = Image.createImage("/ep1.png");	
			ships[EnemyAShootType]       = Image.createImage("/es1.png");
			ships[EmptyType]       = null;
			ships[MiddleshipAType]       = Image.createImage("/ep2.png");
			ships[ExplosionAType]     = Image.createImage("/b1.png");
			ships[ExplosionBType]    = Image.createImage("/b2.png");
			ships[ExplosionCType]     = Image.createImage("/b3.png");
			ships[ExplosionDType]      = Image.createImage("/b4.png");
			ships[ExplosionEType]  = Image.createImage("/b5.png");
			ships[ExplosionFType]     = Image.createImage("/b6.png");
	        ships[BossShipType]      = Image.createImage("/ep3.png");
			ships[MineType] = Image.createImage("/ep4.png");
			ships[SmallShipDType]  = Image.createImage("/ep5.png");
			ships[MiddleshipBType]  = Image.createImage("/ep6.png");
			ships[BombAType]     = Image.createImage("/ep7.png");
			ships[AirStrikeType]       = Image.createImage("/oph.png");
			ships[22]       = Image.createImage("/pause.png");
			ships[23]     = Image.createImage("/p.png");
			ships[24]      = Image.createImage("/b.png");
			ships[26]		  = Image.createImage("/gameover.png");
		}
		catch(Exception e){}
		
		//Set canvas dimension info
		Width = getWidth();
		Height = getHeight();
		ShipW = ships[playerShipType].getWidth();
		ShipH = ships[playerShipType].getHeight();	
		
		//player ship array is created
		playerShip = new int[6];
		playerShoot = new int[maxPlayershoot][5];

		BossShip = new int[8];
		EnemySmallship = new int[maxSmallship][8];
		EnemyMiddleship = new int[maxMidship][8];
		EnemyShoot = new int[maxEnemyShoot][5];
		EnemyExplosion = new int[maxExplosion][4];
		
		airStrike = new int[6];

		levels = new int[9];
		levels[1] = 500;
		levels[2] = 1500;
		levels[3] = 3000;
		levels[4] = 5000;
		levels[5] = 7500;
		levels[6] = 10500;
		levels[7] = 15000;
		levels[8] = 100000;
		
	}

    //游戏按键控制
	protected void keyPressed(int keyCode)
	{
		// FIRE acts once per press, so keyReleased ignores it.
		switch(getGameAction(keyCode))
		{
			case Canvas.UP:
			{
				upPressed = true;
				break;
			}
			case Canvas.LEFT:
			{
				leftPressed = true;
				break;
			}
			case Canvas.RIGHT:
			{
				rightPressed = true;
				break;
			}
			case Canvas.DOWN:
			{
				downPressed = true;
				break;
			}
			case Canvas.FIRE:
			{
				requestBomb = true;
				break;
			}
			default:
			{
				/* Empty */
				break;
			}
		}
	}
	
	protected void keyReleased(int keyCode)
	{
		switch(getGameAction(keyCode))
		{
			case Canvas.UP:
			{
				upPressed = false;
				break;
			}
			case Canvas.LEFT:
			{
				leftPressed = false;
				break;
			}
			case Canvas.RIGHT:
			{
				rightPressed = false;
				break;
			}
			case Canvas.DOWN:
			{
				downPressed = false;
				break;
			}
			default:
			{
				/* Empty */
				break;
			}
		}
	}
	
	public void drawBackground(Graphics g)
	{
		int backgroundHeight = background.getHeight();
		
		// Slide advances once per paint and wraps after passing the image height, which scrolls
		// the tiles downward.
		Slide++;
		
		if(Slide > backgroundHeight)
		{
			Slide = 0;
		}
		
		g.setClip(0, 0, getWidth(), getHeight());
		
		//we should draw more background pictures, so we should know the screen height divide background picture height
		for(int i=0; i <= getHeight()/backgroundHeight+1; i++)
			g.drawImage(background,0,Slide-i*backgroundHeight,Graphics.TOP|Graphics.LEFT);
	}
	
	//the Canvas method paint
	//it is called by the repaint() method of this canvas, which we call after updating every ship
	protected void paint(Graphics g)
	{
		//First draw the background
		drawBackground(g);
		
		//Draw all the enemies, small ships first, medium ships and the boss next.
		for(int i=0; i < maxSmallship; i++)
		{
			// Drawing order sets the layering: enemies, then enemy bullets, explosions, player
			// bullets, the player and finally the air strike.
			if(EnemySmallship[i][0] != EmptyType)
				g.drawImage(ships[EnemySmallship[i][0]],EnemySmallship[i][1],EnemySmallship[i][2],Graphics.VCENTER|Graphics.HCENTER);
		}
		
		for(int i=0; i < maxMidship; i++)
		{
			if(EnemyMiddleship[i][0] != EmptyType)
				g.drawImage(ships[EnemyMiddleship[i][0]],EnemyMiddleship[i][1],EnemyMiddleship[i][2],Graphics.VCENTER|Graphics.HCENTER);
		}	
		
		if(BossShip[0] != EmptyType)
			g.drawImage(ships[BossShip[0]],BossShip[1],BossShip[2],Graphics.VCENTER|Graphics.HCENTER);
		
		//Draw enemy bullets over enemy frames.
		for(int i =0; i < maxEnemyShoot; i++)
		{
			if(EnemyShoot[i][0] != EmptyType)
				g.drawImage(ships[EnemyShoot[i][0]],EnemyShoot[i][1],EnemyShoot[i][2],Graphics.VCENTER|Graphics.HCENTER);
		}
		
		for(int i=0; i < maxExplosion; i++)
		{
			if(EnemyExplosion[i][0] != EmptyType)
				g.drawImage(ships[EnemyExplosion[i][0]],EnemyExplosion[i][1],EnemyExplosion[i][2],Graphics.VCENTER|Graphics.HCENTER);
		}
		
		for(int i=0; i < maxPlayershoot; i++)
		{
			if(playerShoot[i][0] != EmptyType)
				g.drawImage(ships[playerShoot[i][0]],playerShoot[i][1],playerShoot[i][2],Graphics.VCENTER|Graphics.HCENTER);
		}
		
		if(playerShip[0] != EmptyType)
			g.drawImage(ships[playerShip[0]],playerShip[1],playerShip[2],Graphics.VCENTER|Graphics.HCENTER);
		
		if(airStrike[0] != EmptyType)
		{
			// Five planes in a fixed formation, offset from airStrike[1], with the back row 20
			// pixels lower.
			g.drawImage(ships[airStrike[0]],airStrike[1]+35,airStrike[2],Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(ships[airStrike[0]],airStrike[1]+84,airStrike[2],Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(ships[airStrike[0]],airStrike[1]+15,airStrike[2]+20,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(ships[airStrike[0]],airStrike[1]+60,airStrike[2]+20,Graphics.VCENTER|Graphics.HCENTER);
			g.drawImage(ships[airStrike[0]],airStrike[1]+105,airStrike[2]+20,Graphics.VCENTER|Graphics.HCENTER);
			// The air strike moves inside paint, so its speed follows repaints rather than game
			// ticks. Starting at y=230 with dy -10, it is removed after 29 paints.
			airStrike[2]+=airStrike[4];
			if(airStrike[2] < -50)
				airStrike[0] = EmptyType;
		}
		
		// Draws lifeAmount+1 icons, so the ship in play is counted as well.
		for(int i = 0; i < Integer.valueOf(lifeAmountString).intValue()+1; i++)
			g.drawImage(ships[23],8+i*8,getHeight()-8,Graphics.TOP|Graphics.HCENTER);		
		
		for(int i = 0; i < Integer.valueOf(airStrikeAmountString).intValue(); i++)
		  g.drawImage(ships[24],96+i*8,getHeight()-8,Graphics.TOP|Graphics.HCENTER);	
		
		//if any of the levels is completed new level name and target score screen will be shown for a while
		//This while is traced by "messagetimer".
		if(levelChangePopUp)
		{
			g.drawString(levelName, Width/2, Height/2 - 20, Graphics.TOP|Graphics.HCENTER);
			g.drawString(scoreName, Width/2, Height/2, Graphics.TOP|Graphics.HCENTER);
			messageTimer++;
			// The ship is hidden for 4 of every 8 frames. checkCollisions ignores enemy bullets
			// while playerShip[0] is EmptyType, but ship-to-ship contact still applies.
			if(messageTimer % 8 < 4)
				playerShip[0] = EmptyType;
			else
			{
				if(characterType == 1)
					playerShip[0] = playerShipType;
				else
					playerShip[0] = playerShipBType;
			}
			if(messageTimer > 50)
			{
				messageTimer = 0;
				levelChangePopUp = false;
				if(characterType ==1)	//restore the player ship sprite
					playerShip[0] = playerShipType;
				else
					playerShip[0] = playerShipBType;
			}
		}
		
		//Health bar
		g.drawImage(healthBar,5,5,Graphics.TOP|Graphics.LEFT);
		// Blanks the lost part of a 30-pixel bar, 3 pixels per health point. For example, health 7
		// covers x=42 with width 9. This assumes health is between 0 and 10.
		g.fillRect(20 + 3*playerShip[5] + 1,8,30-3*playerShip[5],1);
		g.drawString(scoreString,80,2,Graphics.TOP|Graphics.LEFT);
		
		//after losing a life the player ship blinks for a while
		if(showREADY)
		{
			readyTimer++;
			if(readyTimer % 8 < 4)
				playerShip[0] = EmptyType;
			else
			{
				if(characterType == 1)
					playerShip[0] = playerShipType;
				else
					playerShip[0] = playerShipBType;
			}
			if(readyTimer > 50)
			{
				readyTimer = 0;
				showREADY = false;
				if(characterType == 1)
					playerShip[0] = playerShipType;
				else
					playerShip[0] = playerShipBType;
			}
			// This runs on every paint while showREADY is set, so damage taken during the blink is
			// refilled at the next repaint.
			playerShip[5] = 10;		//When player loses a life, refill his health
			g.setColor(5,195,11);
			g.fillRect(115,80,3*playerShip[5],7);
			g.setColor(116,116,116);	
		}
		if(gameEnded)
			g.drawImage(ships[26],Width/2,(Height-ships[26].getHeight())/2,Graphics.TOP|Graphics.HCENTER);			
		if(requestPause)
			g.drawImage(ships[22],Width/2,(Height-ships[22].getHeight())/2,Graphics.TOP|Graphics.HCENTER);
	}//end of paint
	
	//The main GameAction thread. It goes on, until the user is out of the game or quits.
	//if the game state is running, this thread will update all movable objects
	//Game ends if player makes a game over or completes the last level.
	public void run()
	{
		while(!done)
		{
			// One game tick. Everything moves first, then checkCollisions tests the new positions,
			// then a bomb asked for with FIRE goes off, then the screen is redrawn.
			while(!paused)
			{
				try
				{
					//game actions are updated here
					movePlayer();
					updateBoss();
					updateMediumEnemies();
					updateSmallEnemies();
					updateEnemyBullets();
					updatePlayerBullets();
					updateExplosions();
					updateScoreDisplay();
					checkCollisions();
					if(requestBomb)
					{
						requestBomb = false;
						useBomb();
					}
					repaint();
					// The 20 ms sleep caps the game at about 50 ticks per second. All timers below
					// count these ticks.
					Thread.sleep(20);
					if(requestPause)
						pauseGame();
					// Leaves the game-over image up for 5 seconds. pauseGame() then ends the inner
					// loop before the menu is shown.
					if(gameEnded)
					{
						Thread.sleep(5000);	//Wait for a while and return to menu
						pauseGame();
						((Fighter)midlet).showmenu();
					}
				}
				catch(InterruptedException ie) {}
			}//end while(!paused)
		}//end while !done
	}//end of run
	
	//pause is activated when player either goes back to menu or pauses the game.
	public void pauseGame()
	{
		this.paused = true;
	}
	
	//this method stops the game. done = true ends the game thread.
	public void stopGame()
	{
		this.paused = true;
		this.done = true;
	}
	
	//sets all initial values and creates initial enemies
	public void resetGame()
	{		
		requestPause    = false;	//set pause state to false
		requestBomb     = false;
		this.done       = false;
		
		currentLevel    = 0;		//nextLevel() below raises it to one
		levelChangePopUp  = false;	//bool to indicate if a new level has started = true,
		// nextLevel() runs before the airStrike reset below. It triggers a bomb and changes
		// airStrike, and those lines then restore 3 bombs and hide the strike.
		nextLevel();				//if set, paint() will keep showing the new level info for a while
		score = 0;
		scoreDisplayTimer = 0;
		scoreString = "0";
		
		airStrike[0] = EmptyType;
		airStrike[1] = 0;
		airStrike[2] = 230;
		airStrike[3] = 0;
		airStrike[4] = -10;
		airStrike[5] = 3;
		airStrikeAmountString = Integer.toString(airStrike[5]);
		
		//bools that indicate key status
		upPressed   = false;
		rightPressed  = false;
		leftPressed   = false;
		downPressed = false;
		gameEnded  = false;
		
		//ints that indicate life status
		lifeAmount = 2;
		showREADY = false;
		readyTimer = 0;
		lifeAmountString = "2";
		nextLifeScore = 4000;
		
		//player ship related init values
		if(characterType ==1)
			playerShip[0] = playerShipType;
		else
			playerShip[0] = playerShipBType;
		playerShip[1] = Width/2;	
		playerShip[2] = Height - ShipH;		
		playerShip[5] = 10;		//health
		
		//initialize boss
		spawnBoss();
		// Spawning fills in the timers and positions, then the slot is marked empty. The boss
		// first appears only after its 300-tick spawn timer runs out.
		BossShip[0] = EmptyType;
		EnemyColumn = 0;
		
		//initialize enemies
		for(int i=0; i < maxSmallship; i++)
		{
			spawnSmallEnemy(i);
			// An empty slot keeps moving from y=-20 until y passes its [7] threshold, so this
			// delays the first enemy. For example, at dy 2 and a threshold of 250, that takes 136
			// ticks.
			EnemySmallship[i][0] = EmptyType;
		}
		
		for(int i=0; i < maxMidship; i++)
		{
			spawnMediumEnemy(i);
			EnemyMiddleship[i][0] = EmptyType;
		}		
		
		//initialize bullets
		currentEnemyShoot = 0;
		for(int i=0; i < maxEnemyShoot; i++)
		{
			EnemyShoot[i][0] = EmptyType;
			EnemyShoot[i][1] = 20;
			EnemyShoot[i][2] = 20;
			EnemyShoot[i][3] = 1;
			EnemyShoot[i][4] = 1;
		}
		
		for(int i=0; i < maxPlayershoot; i++)
		{
			playerShoot[i][0] = EmptyType;
		}
		currentplayerShoot = 0;
		shootTimer = 0;
		for(int i=0; i< maxExplosion;i++)
		{
			EnemyExplosion[i][0] = EmptyType;
			EnemyExplosion[i][3] = 0;
		}
		currentEnemyExplosion = 0;
		this.paused     = false;
	}
	
	//this method moves the player ship according to the key status
	public void movePlayer()
	{
		//Move player
		if(upPressed)
		{
			playerShip[2] -= 5;
			// Each axis moves 5 pixels per tick and is clamped so the sprite centre stays half a
			// sprite inside the screen.
			if(playerShip[2] < ShipH/2)
				playerShip[2] = ShipH/2;
		}
		if(rightPressed)
		{
			playerShip[1] += 5;
			if(playerShip[1] > Width - ShipW/2)
				playerShip[1] = Width - ShipW/2;
		}
		if(leftPressed)
		{
			playerShip[1] -= 5;
			if(playerShip[1] < ShipW/2)
				playerShip[1] = ShipW/2;
		}
		if(downPressed)
		{
			playerShip[2] += 5;
			if(playerShip[2] > Height - ShipH/2)
				playerShip[2] = Height - ShipH/2;
		}
	}
	
	//this method moves the boss and respawns it when its timer runs out
	public void updateBoss()
	{
		if(BossShip[0]== EmptyType)
		{
			// The boss keeps sliding sideways while empty. Only this countdown brings it back.
			BossShip[7]--;
			
			if(BossShip[7] < 0)
			{
				spawnBoss();
			}
		}
		
		BossShip[1] += BossShip[3];	//Move the boss ship
		
		// The speed reverses at 0 and Width, so the boss bounces across the screen.
		if(BossShip[1] > Width || BossShip[1] < 0)		//Turn the boss back, if it is off-screen
			BossShip[3] = -BossShip[3];
		
		//Boss shooting code
		if(BossShip[0] == BossShipType)
		{
			BossShip[6]--;
			
			if(BossShip[6] < 0)
			{
				// With the check < 0, the boss fires two bullets every 31 ticks.
				BossShip[6] = 30;
				fireEnemyBullet(BossShip[1]-10,BossShip[2],0,3);
				fireEnemyBullet(BossShip[1]+10,BossShip[2],0,3);
			}
		}
	}
	
	public void spawnSmallEnemy(int slot)
	{
		EnemySmallship[slot][0] = SmallShipAType;	//sprite type
		EnemySmallship[slot][2] = -20;				//y position
		// Math.abs of a remainder gives 0 to Width-1. Width must not be 0, or % throws
		// ArithmeticException.
		EnemySmallship[slot][1] = Math.abs(rand.nextInt() % Width);	//x position, randomly selected
		EnemySmallship[slot][5] = 4;				//health
		EnemySmallship[slot][6] = Math.abs(rand.nextInt() % 70)+10;	//gun timer
		EnemySmallship[slot][7] = Math.abs(rand.nextInt() % 70)+230;	//y position at which it respawns
		// Aims at the player's current x. For example, player at 88, spawn at 20 and divisor 34
		// gives dx=2; the integer division truncates toward zero.
		EnemySmallship[slot][3] = (playerShip[1] - EnemySmallship[slot][1])/(Math.abs(rand.nextInt() % 50)+15);
		EnemySmallship[slot][4] = 2;	//downward speed
		
		//the last enemies use the non-shooting sprite type
		if(slot > 3)
		{
			EnemySmallship[slot][0] = SmallShipDType;
			EnemySmallship[slot][3] = (playerShip[1] - EnemySmallship[slot][1])/(Math.abs(rand.nextInt() % 50)+15);
			EnemySmallship[slot][4] = 3;//downward speed
			EnemySmallship[slot][5] = 2;
		}
		if(currentLevel > 6)
			EnemySmallship[slot][5] = 6;
	}
	
	public void updateSmallEnemies()
	{
			
			for(int i=0; i < maxSmallship; i++)
			{
				EnemySmallship[i][1] += EnemySmallship[i][3];
				EnemySmallship[i][2] += EnemySmallship[i][4];
				
				if(EnemySmallship[i][0] == SmallShipAType)
				{
					EnemySmallship[i][6]--;

					if(EnemySmallship[i][6] < 0)
					{
						// After one shot the timer is set to 1000, so each small ship effectively
						// fires once per life.
						EnemySmallship[i][6] = 1000;
						fireEnemyBullet(EnemySmallship[i][1],EnemySmallship[i][2],(playerShip[1] - EnemySmallship[i][1])/(Math.abs(rand.nextInt()%20)+15),3);
					}
				}
				
				// These screen bounds are fixed numbers, not Width or Height. The slot keeps
				// moving while empty and respawns only after passing [7].
				if(EnemySmallship[i][2] > 230 || EnemySmallship[i][1] > 186 || EnemySmallship[i][1] < -10)	//off-screen
					EnemySmallship[i][0] = EmptyType;

                //We need to spawn more small enemies, since we need some challenge
				if(EnemySmallship[i][2] > EnemySmallship[i][7])
				{
					spawnSmallEnemy(i);
				}
			}

	}
	
	public void spawnMediumEnemy(int slot)
	{
		// Slots are fixed by kind: 0 and 1 from level 2, 2 (mine) from level 5, 3 from level 4, 4
		// (bomb) from level 6. If no branch matches, nothing is written and the slot keeps its
		// previous values.
		if(currentLevel > 1 && slot < 2)
		{
			EnemyMiddleship[slot][0] = MiddleshipAType;		
			EnemyMiddleship[slot][2] = -20;
			EnemyMiddleship[slot][1] = Math.abs(rand.nextInt() % Width);
			EnemyMiddleship[slot][3] = 0;
			EnemyMiddleship[slot][4] = 2;
			EnemyMiddleship[slot][5] = 8;
			EnemyMiddleship[slot][6] = Math.abs(rand.nextInt() % 50)+10;
			EnemyMiddleship[slot][7] = Math.abs(rand.nextInt() % 150)+340;
		}
		if(slot == 2 && currentLevel > 4)
		{
			EnemyMiddleship[slot][0] = MineType;
			EnemyMiddleship[slot][1] = Math.abs(rand.nextInt() % Width);
			EnemyMiddleship[slot][2] = -20;
			EnemyMiddleship[slot][3] = 0;
			EnemyMiddleship[slot][4] = 1;//go directly downwards.
			EnemyMiddleship[slot][5] = 20;
			EnemyMiddleship[slot][7] = Math.abs(rand.nextInt() % 100)+340;
		}
		if(slot == 3 && currentLevel > 3)
		{
			EnemyMiddleship[slot][0] = MiddleshipBType;
			EnemyMiddleship[slot][1] = Math.abs(rand.nextInt() % (Width-40)) + 20;
			EnemyMiddleship[slot][2] = 230;
			EnemyMiddleship[slot][3] = 0;
			EnemyMiddleship[slot][4] = -3;//go directly upwards.
			EnemyMiddleship[slot][5] = 5;
			EnemyMiddleship[slot][6] = 10;
			// Slots 3 and 4 rise from y=230, so their respawn threshold is negative. For example,
			// at dy -3 and a threshold of -600, respawn comes about 277 ticks after spawning.
			EnemyMiddleship[slot][7] = - Math.abs(rand.nextInt() % 200) -600;
		}
		if(slot == 4 && currentLevel > 5)
		{
			EnemyMiddleship[slot][0] = BombAType;
			EnemyMiddleship[slot][1] = Math.abs(rand.nextInt() % (Width));
			EnemyMiddleship[slot][2] = 230;
			EnemyMiddleship[slot][3] = 0;
			EnemyMiddleship[slot][4] = -2;//go directly upwards.
			EnemyMiddleship[slot][5] = 5;
			EnemyMiddleship[slot][6] = Math.abs(rand.nextInt() % 50) + 30;
			EnemyMiddleship[slot][7] = - Math.abs(rand.nextInt() % 200) -300;
		}
		
		
	}
	
	public void updateMediumEnemies()
	{
		for(int i=0; i < maxMidship; i++)
		{
			EnemyMiddleship[i][1] += EnemyMiddleship[i][3];
			EnemyMiddleship[i][2] += EnemyMiddleship[i][4];
			
			if(EnemyMiddleship[i][0] == MiddleshipAType)
			{
				EnemyMiddleship[i][6]--;
				
				if(EnemyMiddleship[i][6] < 0)
				{
					EnemyMiddleship[i][6] = 40;
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],0,3);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],2,2);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],-2,2);
				}
			}

			if(EnemyMiddleship[i][0] == MineType)
			{
				EnemyMiddleship[i][6]--;
				
				if(EnemyMiddleship[i][6] < 0)
				{
					EnemyMiddleship[i][6] = 40;
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],2,2);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],-2,2);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],2,0);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],-2,0);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],2,-2);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],-2,-2);
				}
			}

			if(EnemyMiddleship[i][0] == MiddleshipBType)
			{
				EnemyMiddleship[i][6]--;
				
				if(EnemyMiddleship[i][6] < 0)
				{
					EnemyMiddleship[i][6] = 15;
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],0,1);
				}
			}

			if(EnemyMiddleship[i][0] == BombAType)
			{
				// The bomb bursts once into eight bullets and clears its own slot, so the 1000
				// reset never counts down.
				EnemyMiddleship[i][6]--;
				
				if(EnemyMiddleship[i][6] < 0)
				{
					EnemyMiddleship[i][6] = 1000;
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],0,1);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],0,-1);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],1,0);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],-1,0);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],1,1);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],1,-1);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],-1,1);
					fireEnemyBullet(EnemyMiddleship[i][1],EnemyMiddleship[i][2],-1,-1);
					addExplosion(EnemyMiddleship[i][1],EnemyMiddleship[i][2]);
					EnemyMiddleship[i][0] = EmptyType;	
				}
			}
			
			// Downward slots (0 to 2) leave at the bottom and upward slots (3 and 4) leave at the
			// top. Each respawns only once it passes its own [7].
			if(i < 2 && EnemyMiddleship[i][2] > 230)
			{
				EnemyMiddleship[i][0] = EmptyType;
				if(EnemyMiddleship[i][2] > EnemyMiddleship[i][7])
					spawnMediumEnemy(i);
			}
			if(i == 2 && EnemyMiddleship[i][2] > 230)
			{
				EnemyMiddleship[i][0] = EmptyType;
				if(EnemyMiddleship[i][2] > EnemyMiddleship[i][7])
					spawnMediumEnemy(i);
			}
			if(i == 3 &&  EnemyMiddleship[i][2] < -20)
			{
				EnemyMiddleship[i][0] = EmptyType;
				if(EnemyMiddleship[i][2] < EnemyMiddleship[i][7])
					spawnMediumEnemy(i);
			}
			if(i == 4 &&  EnemyMiddleship[i][2] < -20)
			{
				EnemyMiddleship[i][0] = EmptyType;
				if(EnemyMiddleship[i][2] < EnemyMiddleship[i][7])
					spawnMediumEnemy(i);
			}
		}
	}
	
	public void fireEnemyBullet(int x, int y, int directionX,int directionY)
	{
		// Ring buffer: the oldest bullet is overwritten when all slots are full.
		EnemyShoot[currentEnemyShoot][0] = EnemyAShootType;
		EnemyShoot[currentEnemyShoot][2] = y;
		EnemyShoot[currentEnemyShoot][1] = x;
		EnemyShoot[currentEnemyShoot][3] = directionX;
		EnemyShoot[currentEnemyShoot][4] = directionY;
		currentEnemyShoot++;
		if(currentEnemyShoot >= maxEnemyShoot)
			currentEnemyShoot = 0;
	}
	
	public void updateEnemyBullets()
	{
		for(int i=0; i < maxEnemyShoot; i++)
		{
			EnemyShoot[i][1] += EnemyShoot[i][3];
			EnemyShoot[i][2] += EnemyShoot[i][4];
			if(EnemyShoot[i][2] > 220 || EnemyShoot[i][2] < -10 || EnemyShoot[i][1] > 186 || EnemyShoot[i][1] < -10)	//if bullet is off-screen
				EnemyShoot[i][0] = EmptyType;
		}
	}
	//The boss only appears after level 2.
	public void spawnBoss()
	{
		// At level 2 and below nothing is written, so the boss stays as it was. Its timer keeps
		// counting down in updateBoss.
		if(currentLevel > 2)
		{
			BossShip[0] = BossShipType;
			BossShip[2] = 20;
			BossShip[1] = 1;
			BossShip[3] = 2;//Boss ship is moving to the right, at first
			BossShip[4] = 0;//Boss ship does not move upwards, at first.
			BossShip[5] = 30;	//boss health
			BossShip[6] = 20;	//enemy gun timer
			// Ticks the boss stays away after it disappears, about 6 seconds at 20 ms per tick.
			BossShip[7] = 300;	//boss spawn timer
		}
	}

	public void updatePlayerBullets()
	{
		for(int i=0; i<maxPlayershoot;i++)
		{
			playerShoot[i][1] += playerShoot[i][3];	//Move the bullets
			playerShoot[i][2] += playerShoot[i][4];
			
			if(playerShoot[i][2] < -10)	//If bullet is out of the screen, make them dissappear.
				playerShoot[i][0] = EmptyType;	
		}
		shootTimer++;
		// The player fires two bullets every 4 ticks. A bullet from y=200 at -5 per tick lasts 42
		// ticks, so about 21 slots are in use at once.
		if(shootTimer > 3)	//Fire two turrets, set timer to zero.
		{
			firePlayerBullet(playerShip[1]+10);	//Fire bullets.
			firePlayerBullet(playerShip[1]-10);
			shootTimer = 0;
		}
	}
	
	public void firePlayerBullet(int x)
	{
		playerShoot[currentplayerShoot][0] = PlayerAShootType;
		playerShoot[currentplayerShoot][2] = playerShip[2];
		playerShoot[currentplayerShoot][1] = x;
		playerShoot[currentplayerShoot][3] = 0;
		playerShoot[currentplayerShoot][4] = -5;
		currentplayerShoot++;
		if(currentplayerShoot >= maxPlayershoot)
			currentplayerShoot = 0;
	}
	
	//update explosions
	public void updateExplosions()
	{
		for(int i=0; i < maxExplosion; i++)
		{
			if(EnemyExplosion[i][0] != EmptyType)
			{
				// The explosion shows a new frame every 2 ticks, through types 6 to 11, and is
				// cleared once its age passes 12.
				EnemyExplosion[i][3]++;
				
				if(EnemyExplosion[i][3] > 0)
					EnemyExplosion[i][0] = ExplosionAType;
				if(EnemyExplosion[i][3] > 2)
					EnemyExplosion[i][0] = ExplosionBType;
				if(EnemyExplosion[i][3] > 4)
					EnemyExplosion[i][0] = ExplosionCType;
				if(EnemyExplosion[i][3] > 6)
					EnemyExplosion[i][0] = ExplosionDType;
				if(EnemyExplosion[i][3] > 8)
					EnemyExplosion[i][0] = ExplosionEType;
				if(EnemyExplosion[i][3] > 10)
					EnemyExplosion[i][0] = ExplosionFType;
				if(EnemyExplosion[i][3] > 12)
					EnemyExplosion[i][0] = EmptyType;	
			}
		}
	}
	
	//add explosion when ship blows up
	public void addExplosion(int x, int y)
	{
		EnemyExplosion[currentEnemyExplosion][3] = 0;
		EnemyExplosion[currentEnemyExplosion][0] = ExplosionAType;
		EnemyExplosion[currentEnemyExplosion][2] = y;
		EnemyExplosion[currentEnemyExplosion][1] = x;
		currentEnemyExplosion++;
		if(currentEnemyExplosion >= maxExplosion)
			currentEnemyExplosion = 0;
	}
	
	//controling collisions
	public void checkCollisions()
	{
		for(int i=0; i < maxPlayershoot; i++)
		{
			if(playerShoot[i][0] != EmptyType)
			{
				for(int j=0; j < maxSmallship; j++)
				{
					if(EnemySmallship[j][0] != EmptyType)
					{
						// A bullet hits a small ship if it is strictly within 10 pixels on both
						// axes. Medium ships and the boss use 15 pixels horizontally.
						if(playerShoot[i][1] > EnemySmallship[j][1]-10 && playerShoot[i][1] < EnemySmallship[j][1]+10)
						{
							if(playerShoot[i][2] > EnemySmallship[j][2]-10 && playerShoot[i][2] < EnemySmallship[j][2]+10)
							{
								playerShoot[i][0] = EmptyType;
								EnemySmallship[j][5] = EnemySmallship[j][5] - 1;	//decrease health
								
								// Health is checked with < 0, so a ship takes health+1 hits. For
								// example, health 4 needs 5 hits.
								if(EnemySmallship[j][5] < 0)
								{
									addExplosion(EnemySmallship[j][1],EnemySmallship[j][2]);
									EnemySmallship[j][0] = EmptyType;
									
									score = score+10;
								}
							}
						}
					}
				}
				
				for(int j=0; j < maxMidship; j++)
				{
					if(EnemyMiddleship[j][0] != EmptyType)
					{
						if(playerShoot[i][1] > EnemyMiddleship[j][1]-15 && playerShoot[i][1] < EnemyMiddleship[j][1]+15)
						{
							if(playerShoot[i][2] > EnemyMiddleship[j][2]-10 && playerShoot[i][2] < EnemyMiddleship[j][2]+10)
							{
								playerShoot[i][0] = EmptyType;
								EnemyMiddleship[j][5] = EnemyMiddleship[j][5] - 1;	//give damage to enemy
								
								if(EnemyMiddleship[j][5] < 0)
								{
									addExplosion(EnemyMiddleship[j][1]-5,EnemyMiddleship[j][2]-5);
									addExplosion(EnemyMiddleship[j][1]+5,EnemyMiddleship[j][2]+5);
									EnemyMiddleship[j][0] = EmptyType;
									
									score = score+50;
									// Slots 0 and 1 give 50 points; slots 2 to 4 give 80.
									if(j > 1)
									   score = score + 30;
								}
							}
						}
					}
				}
				
				if(BossShip[0] != EmptyType)
				{
					if(playerShoot[i][1] > BossShip[1]-15 && playerShoot[i][1] < BossShip[1]+15)
					{
						if(playerShoot[i][2] > BossShip[2]-10 && playerShoot[i][2] < BossShip[2]+10)
						{
							playerShoot[i][0] = EmptyType;
							BossShip[5] = BossShip[5] - 1;	//give damage to boss
							
							if(BossShip[5] < 0)
							{
								addExplosion(BossShip[1]-5,BossShip[2]-5);
								addExplosion(BossShip[1]+5,BossShip[2]-5);
								addExplosion(BossShip[1],BossShip[2]+5);
								BossShip[0] = EmptyType;
								
								score += 100;
							}
						}
					}
				}
			}
		}
		
		//Bullet and player collisions (player health deduction)
		for(int i=0; i < maxEnemyShoot; i++)
		{
			// Also skipped while the player is blinking and hidden, so bullets pass through then.
			if(EnemyShoot[i][0] != EmptyType && playerShip[0] != EmptyType)
			{
				if(EnemyShoot[i][1] > playerShip[1]-10 && EnemyShoot[i][1] < playerShip[1]+10)
				{
					if(EnemyShoot[i][2] > playerShip[2]-10 && EnemyShoot[i][2] < playerShip[2]+10)
					{
						EnemyShoot[i][0] = EmptyType;
						playerShip[5] = playerShip[5]- 1;	//deduct one point of health
						
						if(playerShip[5] < 0)
						{
							addExplosion(playerShip[1],playerShip[2]);
						}
					}
				}
			}
		}
		
		for(int i=0; i<maxSmallship; i++)
		{
			// Contact counts if either horizontal edge of the player (x±10) and either vertical
			// edge (y±10) falls strictly inside the enemy's ±12 box.
			if(EnemySmallship[i][0] != EmptyType && ((((playerShip[1]-10 > EnemySmallship[i][1]-12 && playerShip[1]-10 < EnemySmallship[i][1]+12) || (playerShip[1]+10 > EnemySmallship[i][1]-12 && playerShip[1]+10 < EnemySmallship[i][1]+12)) &&
			(((playerShip[2]-10 > EnemySmallship[i][2]-12 && playerShip[2]-10 < EnemySmallship[i][2]+12) || (playerShip[2]+10 > EnemySmallship[i][2]-12 && playerShip[2]+10 < EnemySmallship[i][2]+12))))))
			{
				playerShip[5] = playerShip[5] - 2;	
				EnemySmallship[i][0] = EmptyType;
				addExplosion(EnemySmallship[i][1],EnemySmallship[i][2]);
				score+=10;
			}
		}
				
		for(int i=0; i < maxMidship; i++)
		{
			if(EnemyMiddleship[i][0] != EmptyType && ((((playerShip[1]-10 > EnemyMiddleship[i][1] - 12 && playerShip[1]-10 < EnemyMiddleship[i][1]+12) || (playerShip[1]+10 > EnemyMiddleship[i][1]-12 && playerShip[1]+10 < EnemyMiddleship[i][1]+12)) &&
			((playerShip[2]-10 > EnemyMiddleship[i][2]-12 && playerShip[2]-10 < EnemyMiddleship[i][2]+12) || (playerShip[2]+10 > EnemyMiddleship[i][2]-12 && playerShip[2]+10 < EnemyMiddleship[i][2]+12)))))
			{
				playerShip[5] = playerShip[5] - 3;	//deduct three points after colliding with the ship
				EnemyMiddleship[i][0] = EmptyType;
				addExplosion(EnemyMiddleship[i][1]-5,EnemyMiddleship[i][2]-5);
				addExplosion(EnemyMiddleship[i][1]+5,EnemyMiddleship[i][2]+5);
				
				score = score+50;
				if(i > 1)
				   score = score + 30;
			}
		}	

		if(BossShip[0] != EmptyType && (((playerShip[1]-10 > BossShip[1] - 12 && playerShip[1]-10 < BossShip[1]+12) || (playerShip[1]+10 > BossShip[1]-12 && playerShip[1]+10 < BossShip[1]+12)) &&
		((playerShip[2]-10 > BossShip[2]-12 && playerShip[2]-10 < BossShip[2]+12) || (playerShip[2]+10 > BossShip[2]-12 && playerShip[2]+10 < BossShip[2]+12))))
		{
			playerShip[5] = playerShip[5] - 5;	//deduct five points after colliding with the boss
			BossShip[0] = EmptyType;
			addExplosion(BossShip[1]-5,BossShip[2]-5);
			addExplosion(BossShip[1]+5,BossShip[2]-5);
			addExplosion(BossShip[1],BossShip[2]+5);
			
			score += 100;
		}
		
		// The score must exceed the target, not just reach it.
		if(score > levels[currentLevel])	//control score
			nextLevel();	//if player passes the current level, he goes to another level
		
		// At most one extra life is granted per tick.
		if(score > nextLifeScore)
			grantBonus();
		// The life is taken only after every collision has been counted, so several hits in one
		// tick cost one life.
		if(playerShip[5] < 0)
		{
			addExplosion(playerShip[1]+10,playerShip[2]-5);
			addExplosion(playerShip[1]-10,playerShip[2]-5);
			addExplosion(playerShip[1],playerShip[2]+10);
			loseLife();
		}
	}

	public void useBomb()
	{
		// With no bombs left the key does nothing.
		if(airStrike[5] > 0)
		{
			airStrike[5]--;
			airStrikeAmountString = Integer.toString(airStrike[5]);
			airStrike[0] = AirStrikeType;
			airStrike[1] = 0;
			airStrike[2] = 230;
			airStrike[3] = 0;
			airStrike[4] = -10;
			for(int i=0; i < maxSmallship; i++)
			{
				EnemySmallship[i][0] = EmptyType;
				// An explosion is added at every slot position, including slots that were already
				// empty.
				addExplosion(EnemySmallship[i][1],EnemySmallship[i][2]);
			}
			for(int i=0; i < maxMidship; i++)
			{
				EnemyMiddleship[i][0] = EmptyType;
				addExplosion(EnemyMiddleship[i][1],EnemyMiddleship[i][2]);
			}
			BossShip[0] = EmptyType;
			addExplosion(BossShip[1],BossShip[2]);
			
			for(int i=0; i < maxEnemyShoot; i++)
				EnemyShoot[i][0] = EmptyType;
		}
		else
			return;
	}

	public void updateScoreDisplay()
	{
		scoreDisplayTimer++;
		
		// The score text is rebuilt only every 101 ticks, so the shown score lags the real one by
		// up to about 2 seconds.
		if(scoreDisplayTimer > 100)
		{
			scoreDisplayTimer = 0;
			scoreString = Integer.toString(score);
		}
	}	
	
	//nextlevel goes to the level at the next index.
	public void nextLevel()
	{
        // The increment and useBomb() cancel out, so each new level clears the screen without
        // spending a bomb.
        airStrike[5]++;
        useBomb();
        currentLevel++;

        // Returns before levels[currentLevel] is read, because levels has no entry 9.
        if(currentLevel > 8)	//if player beats level 8, game ends
        {
            gameEnded = true;
            return;
        }

		levelChangePopUp = true;

		levelName = new StringBuffer("第").append(Integer.toString(currentLevel)).append("关").toString();
		// Shows the score the player must exceed to leave this level.
		scoreName = new StringBuffer("目标:").append(Integer.toString(levels[currentLevel])).append("分").toString();
		playerShip[5] = 10;		//refill the health of the player at the start of each level
		
		spawnBoss();
		BossShip[0] = EmptyType;	//keep the boss hidden until its spawn timer runs out
		EnemyColumn = 0;
		
		for(int i=0; i < maxSmallship; i++)
		{
			spawnSmallEnemy(i);
			EnemySmallship[i][0] = EmptyType;
		}
		
		for(int i=0; i < maxMidship; i++)
		{
			spawnMediumEnemy(i);
			EnemyMiddleship[i][0] = EmptyType;
		}
	}

	//losing life depends on the lifeAmount in another words number of player's remaining tries.
	//Once the player makes all his tries game is over
	public void loseLife()
	{
		// lifeAmount counts spare ships. At 0 the next loss ends the game.
		if(lifeAmount > 0)
		{	
			lifeAmount--;
			lifeAmountString = Integer.toString(lifeAmount);
			showREADY = true;
			// Losing a life refills the bombs to 3.
			airStrike[5] = 3;
			airStrikeAmountString = Integer.toString(airStrike[5]);
			
			playerShip[1] = Width/2;	//x position 
			playerShip[2] = Height - ShipH;	//y position
			playerShip[5] = 10;		//health
		}
		else
			gameEnded = true;	//set back to menu
	}
	
	public void grantBonus()
	{
		// One extra life is awarded for every 4000 points after the first 4000.
		nextLifeScore = nextLifeScore + 4000;
		lifeAmount++;
		lifeAmountString=Integer.toString(lifeAmount);
	}
	
	protected void showNotify()
	{
		// Every time the canvas is shown a new game starts, so coming back to it does not resume
		// the old game.
		resetGame();
	}
	
	protected void hideNotify()
	{
		pauseGame();
	}

	public void setPlayerType(int Type)
	{
			characterType = Type;
	}	
	
	//command action brings the pause and back menus.
	public void commandAction(Command command, Displayable displayable)
	{
		if(pauseCommand == command)
		{
			// Resuming sets paused directly. Pausing sets the request and repaints so the pause image
			// is drawn, and run() pauses after the current frame.
			if(requestPause)
			{
				this.paused = false;
				requestPause = false;
			}
			else
			{
				requestPause = true;
				repaint();
			}
		}
		else if(backCommand == command)
		{
			((Fighter)midlet).showmenu();
			// Clears the request so the pause image is not left up when the game is shown again.
			requestPause = false;
		}
	}
}
