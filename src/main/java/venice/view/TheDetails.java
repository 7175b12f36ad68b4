package venice.view;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/** the base panel of the organizer screens, painting the background behind them */
public class TheDetails extends JPanel {
    public static Image background;
    public static Image background1;

    public TheDetails() {
        super(new BorderLayout());
    }

    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (background != null)
            g.drawImage(background, 0, 0, getWidth(), getHeight(), this);
    }
}
