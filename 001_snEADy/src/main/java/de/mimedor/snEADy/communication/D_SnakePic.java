/*
 * Holds no fields; clone builds a new instance through the empty copy constructor.
 */
package de.mimedor.snEADy.communication;

/**
 * Immutable datavalue class.
 * 
 */
public final class D_SnakePic {

   public D_SnakePic() {
      
   }

   public D_SnakePic(final D_SnakePic pic) {
      
   }

   @Override
   public Object clone() {
      return new D_SnakePic(this);
   }
}
