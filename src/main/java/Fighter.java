/*
 * Runs the game as a MIDlet: the splash canvas shows first, its thread switches to the menu, and
 * the menu either starts the game canvas with a level or exits. All three canvases are built as
 * fields, and the static instance lets alert reach the display from any class.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Fighter extends MIDlet {
  // 本类的显示接口
  private Display display = Display.getDisplay(this);
	// 游戏主信息画布
	private ShooterCanvas gameScreen = new ShooterCanvas(this);
	// 菜单画布
	private MenuCanvas menuScreen = new MenuCanvas(this);
  // 片头画面
  private SplashCanvas splashScreen = new SplashCanvas(this);
  
  // 本实例的引用
  public static Fighter instance = null;
  
  // 构造方法，保存本实例的引用
  public Fighter() {
  	// Field initializers run before this line, so the canvases and the splash thread already exist
  	// when instance is set.
  	instance = this;
  }

  // 程序入口点，开始时显示片头画面
  protected void startApp() throws MIDletStateChangeException {
    display.setCurrent(splashScreen);
  }

  // 程序被挂起时要停止游戏线程
  protected void pauseApp() {
    gameScreen.stopGame();
  }

  // 本类的销毁处理
  protected void destroyApp(boolean unconditional) {
  }

  // 本类的退出程序
  public void exit() {
    gameScreen.stopGame();
    destroyApp(true);
    notifyDestroyed();
  }
  
  // 开始游戏
  public void gamestart(int level) {
  	gameScreen.setPlayerType(level);
  	display.setCurrent(gameScreen);
  }
  
  // 显示菜单
  public void showmenu() {
  	menuScreen.resetState();
  	display.setCurrent(menuScreen);
  }

  // 显示公共处理函数
  public static void alert(String title, String text) {
  	Alert alert = new Alert(title, text, null, null);
  	alert.setTimeout(Alert.FOREVER);
  	Display.getDisplay(instance).setCurrent(alert);
  }
}
