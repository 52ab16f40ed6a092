/*
 * Decides which files a Swing file chooser lists by the text after a file name's last dot, checked
 * against a table of registered extensions that each carry a case flag, while directories follow
 * their own switch.
 */
package com.lanretro.itools.javax.swing.javax.filechooser;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {
  /**
   * Maps each extension to the Boolean given as allowCase; keys registered with true are stored
   * lowercased and matched only exactly.
   */
  protected Hashtable extensions = new Hashtable();
  protected String desc;
  protected boolean allowDirs;

  protected boolean allowAll;

  public ExtensionFileFilter(boolean allowDir) {
    allowDirs = allowDir;
  }

  public boolean accept(File f) {
    if (f.isDirectory()) {
      return allowDirs;
    }
    if (allowAll) {
      return true;
    }
    String fileName = f.getName();
    int dot = fileName.lastIndexOf('.');
    if (dot == -1) {
      return false;
    }
    // For archive.tar.gz the tested extension is gz; a name ending in a dot yields an empty one.
    String fileExt = fileName.substring(dot + 1);
    if (extensions.containsKey(fileExt)) {
      return true;
    }
    // Extensions registered with false are compared ignoring case
    Enumeration e = extensions.keys();
    String ext;
    while (e.hasMoreElements()) {
      ext = (String)e.nextElement();
      if(((Boolean)extensions.get(ext)).equals(Boolean.FALSE)){
        if(ext.equals(".*")){
          return true;
        }
        if(ext.equalsIgnoreCase(fileExt)){
          return true;
        }
      }
    }
    return false;
  }

  public void addExtension(String extension, boolean allowCase) {
    if(allowCase){
      extension = extension.toLowerCase();
    }
    // A repeated extension keeps its first flag.
    if (!extensions.containsKey(extension)) {
      extensions.put(extension, new Boolean(allowCase));
      // Either wildcard makes accept pass every non-directory file.
      if(extension.equals("*") || extension.equals("*.*")){
        allowAll = true;
      }
    }
  }

  public String getDescription() {
    return desc;
  }

  public void setDescription(String desc) {
    this.desc = desc;
  }
}
