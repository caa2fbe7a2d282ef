/*
 * Shows a centred logo on a white screen while a thread started by the constructor waits about
 * three seconds and then asks the MIDlet to show the menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// 处理游戏第一个画面
public class SplashCanvas extends Canvas implements Runnable {
  // 已等待的秒数，满3秒后跳到菜单画面
  int elapsedSeconds = 0;
  // logo
  Image logo;
  // 定时器线程
  private Thread thread;
  private boolean started;
  // 画面表演的父对象的midlet变量
  private MIDlet midlet;

  // 构造以midlet为家长的画面对象，并启动线程
  public SplashCanvas(MIDlet midlet) {
    this.midlet = midlet;
    thread = new Thread(this);
    thread.start();
  }

  // 等待3秒后，跳到菜单画面
	public void run() {
    // The post-increment lets the sleep run for counts 0, 1 and 2, giving three one-second sleeps;
    // an interrupt only cuts one sleep short.
    while (elapsedSeconds++ < 3) {
      try {
        Thread.sleep(1000);
      } catch (InterruptedException inex) {
      }
    }
    ((Fighter) midlet).showmenu();
	}

  public void paint(Graphics g) {
  	// 白底
    g.setColor(255, 255, 255);
    g.fillRect(0, 0, getWidth(), getHeight());
    // 在画面中央画出logo
    try {
      logo = Image.createImage("/logo.png");
      g.drawImage(logo, (getWidth() - logo.getWidth()) / 2, (getHeight() - logo.getHeight()) / 2, Graphics.LEFT +  Graphics.TOP);
    } catch (Exception e) {
    }
  }
}
