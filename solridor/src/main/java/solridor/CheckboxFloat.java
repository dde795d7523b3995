/*
 * A checkbox whose state is mirrored in the float valeur: 0 means unchecked and any other value
 * checked. A box outside a group toggles valeur between 1 and 0 through an item listener. In a
 * group, a mouse press sets 1 on the pressed box and 0 on the one selected before. load sets the
 * value from code and keeps the group consistent. Each change calls redraw, which flags Utildraw
 * and repaints the applet.
 */
package solridor;

import java.applet.Applet;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public class CheckboxFloat extends Checkbox
{
  Applet comloc;
  Utildraw commloc;
  public float valeur;

  public CheckboxFloat(Applet Comloc,Utildraw Commloc,float val,String nom,CheckboxGroup cbg)
  {
    comloc   = Comloc;
    commloc   = Commloc;

    if (nom!=null) setLabel(nom);

    if (cbg!=null) setCheckboxGroup(cbg);

    // Any nonzero val checks the box, and valeur keeps val exactly.
    if (val==0.0f) setState(false);
    else           setState(true);
    valeur = val;

    // Only boxes outside a group get the item listener; grouped boxes are handled in mousePressed.
    if (cbg==null)
       addItemListener(new ItemListener()
                       {
                          public void itemStateChanged(ItemEvent c)
                          {
                             Checkbox cb = (Checkbox) c.getSource();
                             if (cb.getState()) valeur = 1.0f;
                             else               valeur = 0.0f;
                             redraw();
                          }
                       });

    addMouseListener(new MouseAdapter()
                     {
                        public void mousePressed(MouseEvent c)
                        {
                           CheckboxFloat h1 = (CheckboxFloat) c.getSource();
                           CheckboxGroup cbg = h1.getCheckboxGroup();
                           if (cbg!=null)
                           {
                              // The cast relies on every box in the group being a CheckboxFloat.
                              CheckboxFloat h2 = (CheckboxFloat) cbg.getSelectedCheckbox();
                              if (h2!=h1)
                              {
                                 // h2 is null while nothing in the group is selected yet
                                 if (h2!=null) h2.valeur = 0.0f;
                                 h1.valeur = 1.0f;
                                 redraw();
                              }
                           }
                        }
                     });
  }

  public void update(float v)
  {
    if (load(v)) redraw();
  }

  public boolean load(float v)
  {
    // An unchanged value returns false, so update skips the repaint.
    if (v==valeur) return false;
    valeur = v;
    // The box selected before is looked up before setState moves the selection here.
    CheckboxGroup cbg = getCheckboxGroup();
    if (cbg!=null)
    {
      CheckboxFloat h = (CheckboxFloat) cbg.getSelectedCheckbox();
      if (h!=this && h!=null)
        if (valeur!=0.0f)
          h.valeur = 0.0f;
    }
    if (valeur==0.0f) setState(false);
    else              setState(true);
    return true;
  }

  public void redraw()
  {
    // modif is set before painting.
    commloc.modif = true;
    comloc.paint(comloc.getGraphics());
  }
}
