/*
 * Orders ArrayList rows by the text of one column.
 */
package com.zallarix.business.util;

import java.util.ArrayList;
import java.util.Comparator;

public class arrayListSort implements Comparator{
  private int column = 0;   
  public arrayListSort(int column){   
   this.column = column;   
  }   
    
  @Override
  public int compare(Object o1,Object o2){   
      ArrayList a1 = (ArrayList)o1;   
      ArrayList a2 = (ArrayList)o2;   
      // Compares the String.valueOf of each cell, so a null cell counts as "null" and numbers sort
      // as text: "10" comes before "9".
      int result = String.valueOf(a1.get(column)).compareTo(String.valueOf(a2.get(column)));
      if(result>0){
         return 1;   
      }   
      if(result<0){
         return -1;
      }
      return 0;   
  }   

}
