/*
 * Draws the main menu and the story page and maps keys and commands onto them. In state 0, left
 * and right cycle selectedItem through 1 to 4, and OK opens the story, a help or about alert, or
 * exits. In state 1, up and down scroll the story and OK starts the game through the MIDlet.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class MenuCanvas extends Canvas implements CommandListener {
  // 菜单图片
  private Image[] menuImages = null;
  /**
   * Set to 1 by any key press; key releases are acted on only once a press has been seen.
   */
  private int keyHeld;
  // 画面表演的父对象的midlet变量
  private MIDlet midlet;
  // 状态变量(0:主画面 1:故事情节画面)
  private int state;
  // 选择项目定位
  private int selectedItem;
  // 关卡选择
  private int startLevel;
  // 画面宽
  private int width;
  // 画面高
  private int height;
  // 字的宽
  private int charWidth;
  // 字的高
  private int fontHeight;
  // 情节总行数
  private int totalLines;
  // 每行字符数
  private int charsPerLine;
  // 显示字符行数
  private int visibleLines;
  // 画面偏移量（当剧情超过一画面时，上下滚动用）
  private int scrollOffset;
  
  // 确定命令
  private Command okCommand = new Command("确定", Command.OK, 1);
  // 退出命令
  private Command exitCommand = new Command("退出", Command.CANCEL, 1);
  
  // 故事情节
  private String storyText;

  // 构造以midlet为家长的菜单画面对象
  public MenuCanvas(MIDlet midlet) {
  	addCommand(okCommand);
  	addCommand(exitCommand);
  	setCommandListener(this);
  	
    this.midlet = midlet;
    width = getWidth();
    height = getHeight();

    // 初始化
    resetState();
    
    // Slots 0 to 5 are filled below: 0 is the background, 1 to 4 are the menu items indexed by
    // selectedItem, and 5 is the logo, read here only for its height.
    menuImages = new Image[17];
    try {
      menuImages[0] = Image.createImage("/main.png");
      menuImages[1] = Image.createImage("/start.png");
      menuImages[2] = Image.createImage("/help.png");
      menuImages[3] = Image.createImage("/about.png");
      menuImages[4] = Image.createImage("/exit.png");
      menuImages[5] = Image.createImage("/logo.png");
    } catch (Exception ex) {
      // Any image that fails to load stays null and the error is ignored.
      ;
    }
    // 故事情节
    storyText = new String("公元２００８年的春天，地球受到外星人的攻击，外星人率领着 怪物兵团攻打地球，地球保卫战已经打响.                 ");
    // 为了统计所有的字句所占的字符数和行数
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    // 设置每个字符的宽度
    charWidth = 14;
    // 获得字体的高度
    fontHeight = font.getHeight();
    // 画面行数 = （画面高 - logo高 - 字间行间距）/ 字高
    visibleLines = (height - menuImages[5].getHeight()- 8) / fontHeight;
    // 每行能放几个字
    charsPerLine = (width-5) / charWidth;
    // 字符串全部有多少行
    totalLines = storyText.length() / charsPerLine+1;
    // Drawing and scrolling use this fixed count instead of the one computed from the logo height.
    // totalLines adds 1 after integer division, so a length that is an exact multiple of
    // charsPerLine still counts one extra line.
    visibleLines = 7;
  }
  
  // 重置画面状态变量（回到主菜单）
	public void resetState() {
		// Called from the constructor and by the MIDlet before each menu display, so the menu
		// always reopens on the first item, with no scroll and level 1.
		state = 0;
    selectedItem = 1;
    scrollOffset = 0;
    // 游戏开始关卡（默认第一关）
    startLevel = 1;	    	
	}

  // Canvas的派生
	protected void paint(Graphics g) {
		switch(state) {
			case 0:
				// 设置一画面的范围
		    g.setClip(0, 0, width, height);

				// 首先显示主画面图
		    g.drawImage(menuImages[0], 0, 0, Graphics.TOP+Graphics.LEFT);
        // 在预设的位置画出选择中的菜单项目
				g.drawImage(menuImages[selectedItem], width/2, height*3/4 + 8, Graphics.HCENTER+Graphics.VCENTER);

				break;
			case 1:
				// 黑底
			  g.setColor(0, 0, 0);
			  g.fillRect(0, 0, width, height);
			  g.setColor(255,255,255);
				// 按照每行字数和行数分段画字（超出字符串末尾的行不画）
			  for (int i = 0; i < visibleLines-1; i++){
			  // Row i starts at (scrollOffset + i) * charsPerLine and only visibleLines - 1 rows
			  // are drawn. For example, with 12 characters per line and scrollOffset 2, row 0
			  // covers characters 24 to 35, and the last row is cut at the string end.
			  int lineStart = (scrollOffset+i)*charsPerLine;
			  if (lineStart >= storyText.length()) break;
			  g.drawString(storyText.substring(lineStart, Math.min((scrollOffset+i+1)*charsPerLine, storyText.length())), width/2, 10+fontHeight*i, Graphics.HCENTER+Graphics.TOP);
			  }
				break;
		}
	}
	
	protected void keyPressed(int keyCode) {
		// 按键后打上标记
		keyHeld = 1;
	}

	protected void keyReleased(int keyCode) {
    if(keyHeld==1) {
    	switch(state) {
				case 0:
          // 检查按键和左右键
          switch (this.getGameAction(keyCode)) {
          // 按左的处理:减少选择项目
            case Canvas.LEFT:
              // 左键时，如果小于1，轮回选为“4”
              selectedItem--;
              // Wraps 1 down to 4; the four values match image slots 1 to 4 and the cases in
              // commandAction.
              if (selectedItem < 1) selectedItem = 4;
              // 通知画面重画
              repaint();
              break;
            // 按右的处理:增加选择项目
            case Canvas.RIGHT:
              // 右键时，如果大于4，轮回选为“1”
              selectedItem++;
              if (selectedItem > 4) selectedItem = 1;
              // 通知画面重画
              repaint();
              break;
          }  // switch(this...)
					break;
				// Up stops at offset 0 and down stops at totalLines - visibleLines; neither key
				// moves the text when it fits on one page, that is when totalLines is at most
				// visibleLines.
				case 1:
          // 检查按键和上下键
          switch (this.getGameAction(keyCode)) {
          // 按上的处理:向上滚动
            case Canvas.UP:
              // 上翻
              if ((scrollOffset > 0) && totalLines>visibleLines) {scrollOffset--;}
              // 通知画面重画
              repaint();
              break;
            // 按下的处理:向下滚动
            case Canvas.DOWN:
              // 下翻
              if ((scrollOffset < (totalLines-visibleLines)) && totalLines>visibleLines) {scrollOffset++;}
              // 通知画面重画
              repaint();
              break;
          }  // switch(this...)
					break;
	    }	
    }
	}
	
	public void commandAction(Command c, Displayable s) {
		// 按下确认按键后，检查选择项，shift到相应的处理
		if (okCommand == c) {
			// On the story page, OK starts the game; startLevel is always 1 here, since only
			// resetState assigns it.
			if (state == 1) {
				// 下面开始游戏
				((Fighter) midlet).gamestart(startLevel);
			} else {
				switch(selectedItem) {
			    case 1:
				    // 开始游戏(改变为故事界面)
				    state++;
            // 通知画面重画
            repaint();
			    	break;
			    case 2:
			      // 游戏帮助
				    Fighter.alert("游戏帮助", "游戏一共8关，每关都有一个任务指标，达到之后将进入下一关。\n\n按键说明\n方向键:控制飞机移动\nFIRE键:发超级炸弹\n");
			      break;
			    case 3:
			      // 关于
				    Fighter.alert("关于", "版权所有:\n  ExampleSoft\n版 本 号:\n  1.0.0\n网站地址:\nwww.examplesoft.example\n技术支持:\nsupport@examplesoft.example\n\n策划:alex\n程序:chris\n美工:alex\n");
			      break;
			    case 4:
				    // 退出
				    ((Fighter) midlet).exit();
			      break;
			  }
			}
		} else if (exitCommand == c) {
	    ((Fighter) midlet).exit();			
		}
	}
}
