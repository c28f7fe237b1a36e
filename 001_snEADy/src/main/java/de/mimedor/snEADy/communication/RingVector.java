package de.mimedor.snEADy.communication;

  /**
   * In total like a Vector or ArrayList but optimised for fast
   * access to the first element of the list.<br>
   * Allows add and remove Elements on either side, by keeping track of the first element.
   */
  public final class RingVector {
	 /**
	  * On which Element is our first element located ?
	  */
	 private int headIndex     = 0;
	 /**
	  * How many elements do we store?
	  */
	 private int definedLength = 0;
	 /**
	  * The Storage.
	  */
	 private Object[] dataArray = null;

	 /**
	  * Default constructor, sets initial storage length of 10 .
	  */
	 public RingVector(){
		headIndex     = 0;
		definedLength = 0;
		dataArray = new Object[10];
	 }
	 
	 /**
	  * Alternative constructor to set the initial length of the array. 
	  * @param size the initial amount of storage to be allocated.<br>
	  * 			The size is doubled automatically, if necessary.
	  */
	 public RingVector(final int size){
		headIndex     = 0;
		definedLength = 0;
		dataArray = new Object[size];
	 }

	 /**
	  * Increases the storage size to twice the actual size.
	  * Is used internally when the storage is full.
	  */
	 private void doubleSize(){
		// This is only called when the storage is full, so definedLength equals the old length and
		// the modulo unrolls the ring into order from index 0. For example, with capacity 4, head
		// 2 and elements at slots 2, 3, 0, 1, they land at slots 0 to 3 of the new array.
		final Object[] newArray = new Object[dataArray.length <<1];
		for(int i=0; i<definedLength; i++){
		   newArray[i] = dataArray[(i+headIndex)%definedLength];
		}
		headIndex     = 0;
		dataArray = newArray;
	 }
	 /**
	  * Inserts the specified element at the end of this Vector.
	  * @param element the Object Element.
	  */
	 public void addLast(final Object element){
		// Size is up?
		if(    definedLength == dataArray.length	) doubleSize();
		// The slot after the last element wraps around the end. For example, with capacity 10,
		// head 8 and 3 elements, the new element goes into slot (8+3)%10 = 1.
		dataArray[(headIndex+definedLength)%(dataArray.length)] = element;
		definedLength++;
	 }
	 /**
	  * Inserts the specified element at the head of this Vector.
	  * @param element the Object Element.
	  */
	 public void addFirst(final Object element){
		// Size is up?
	     if(    definedLength == dataArray.length	) doubleSize();
	     // The head moves one slot back. A head of 0 wraps to dataArray.length - 1, which is
	     // always free here because the array was grown first if it was full.
	     headIndex--;										// Go back in range...
		if( headIndex < 0	 								)
		    headIndex    += dataArray.length;// wrap around to the end of the array
        dataArray[headIndex] = element;
        definedLength++;
	 }

	 /**
	  * Removes the last Object from this RingVector.
	  * @return  The removed Object or 'null' if there is none.
	  */
	 public Object remLast(){
		if(    definedLength <= 0					) return null;
		// The count is decremented first, so head + definedLength then points at the last element
		// itself.
		definedLength--;
		Object element =dataArray[(headIndex + definedLength)%(dataArray.length)];
		// The vacated slot is cleared so the array no longer holds a reference to the removed
		// element.
		dataArray[(headIndex + definedLength)%(dataArray.length)] = null;
		return element;
	 }
	 /**
	  * Removes the first Object from this RingVector.
	  * @return  The removed Object or 'null' if there is none.
	  */
	 public Object remFirst(){
		if( definedLength <= 0					) return null;
		Object element     = dataArray[headIndex];
		dataArray[headIndex] = null;
		headIndex = (headIndex +1) % (dataArray.length);
		definedLength--;
		return element;
	 }

     /**
	  * Replaces the element at position Position with the incoming Object 'element'.
	  * @param pos The chosen position (0 is the first element, as usual)
	  * @param element the Object which is to be inserted.
	  * @return The Object at Position 'pos' before replacing it. Returns null, if the Vector was empty.
	  */
	 public Object replaceAt(final int pos, final Object element){
		if( definedLength <= 0					) return null;
		final Object old = dataArray[(headIndex + pos)%(dataArray.length)];
		dataArray[(headIndex + pos)%(dataArray.length)] = element;
		return old;
	 }

	 /**
	  * Moves the last Object from this RingVector to the first Position.
	  * @return the moved Object or 'null' if there is none.
	  */
	 public Object moveLastToFirst(){
		// The empty check comes first because remLast would return null and addFirst would then
		// insert that null. One element is removed before one is added, so the storage never grows
		// here.
		if(    definedLength <= 0					) return null;
		final Object element = remLast();
		addFirst(element);
        return element;
	 }
	 /**
	  * Moves the first Object from this RingVector to the last Position.
	  * @return the moved Object or 'null' if there is none.
	  */
	 public Object moveFirstToLast(){
		if(    definedLength <= 0					) return null;
		final Object element = remFirst();
		addLast(element);
		return element;
	 }

     /**
      * Retrieves the element at the given position.
      * @param position the i-th element to return ( 0 <= i < this.size() )
      * @return the i-th element or 'null' if the list is empty or the position is beyond it
      */
	 public Object getElementAt(final int position){
		if( definedLength <= 0 || position < 0 || definedLength<=position ) return null;
		return dataArray[(headIndex + position)%(dataArray.length)];
	 }

	 /**
	  * Returns the first element in the list<br>
	  * for empty lists this function returns 'null'
	  */
	 public Object getFirst(){
		return getElementAt(0);
	 }

	 /**
	  * Returns the last element in the list<br>
	  * for empty lists this function returns 'null'
	  */
	 public Object getLast(){
		// For an empty list this asks for position -1, and getElementAt returns null before
		// indexing.
		return getElementAt(definedLength-1);
	 }

	 /**
	  * Retrieves the number of elements in the vector<br>
       * @return the number of elements which this RingVector actually stores.
	  */
	 public int size(){
		return definedLength;
	 }

	 /**
	  * Removes all Elements of the vector.
	  */
	 public void clear(){
		// The whole array is nulled, not just the used slots, so no stale references remain. The
		// capacity is kept.
		for(int i=0; i<dataArray.length; i++){
		   dataArray[i] = null;
		}
		definedLength = 0;
		headIndex = 0;
	 }

	 /**
	  * Returns a copy of the valued elements.
	  * @return a plain Object Array with all the values currently stored in the RingVector.
	  */
	 public Object[] toArray(){
		// The returned array has the full capacity length; entries at and beyond size() are null.
		Object[] newArray = new Object[dataArray.length];
		for(int i=0; i<definedLength; i++){
		   newArray[i] = dataArray[(i+headIndex)%(dataArray.length)];
		}
		return newArray;
	 }

	/**
	 * Creates a copy of this RingVector with its own storage; the stored elements are shared.
	 * @return a copy of the storage, which the current RingVector holds.
	 */
	 public Object clone(){
		// The copy starts unrolled at slot 0 and keeps the same capacity; headIndex stays 0 from
		// the constructor.
		RingVector ring = new RingVector(dataArray.length);
		for(int i=0; i<definedLength; i++){
		   ring.dataArray[i] = dataArray[(i+headIndex)%(dataArray.length)];
		}
		ring.definedLength = this.definedLength;
		
		return ring;
	 }
  }
