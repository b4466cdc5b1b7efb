package com.cyroza.toolbox.dbPhpBridge.interpreter;

import java.util.List;

/**
 * This class represents the overall result set sent by the PHP script.<br>
 * A ResultValue holds several ResultSets. Each of these ResultSets represent one data entry in the database.<br>
 * To read out the different data entries you have to use an iterator (e.g. the {@link #next()} method of ResultValue)<br>
 * Once using an iterator method, you have to&nbsp;<b>check</b>&nbsp;if the iteration was successful and if getting values after<br>
 * the iteration is allowed.<br>
 * <br>
 * Example:
 * 
 * <pre>
 * <code>ResultValue resultValue = bridge.sendQuery("SELECT testData FROM example");</code>
 * <code>while(resultValue.next()){</code>
 * <code>		resultValue.getString(0); //read the first (and only) field of all ResultSets individually</code>
 * <code>}</code>
 * <code>
 * </pre>
 * 
 * To analyze the iteration progress you can use the iterator-methods like {@link #isBeforeFirst()} or {@link #isAfterLast()}.
 * 
 */
public class ResultValue {
	
	/**
	 * The {@link ResultSet}s from all ResultSets are saved in this list.
	 */
	private List<ResultSet> resultSets;
	
	/**
	 * The iterator to access a specific {@link ResultSet}.<br>
	 * Default value: -1 (before the first ResultSet)
	 */
	private int iterator = -1;
	
	private boolean empty = false;
	
	protected ResultValue(List<ResultSet> resultSets) throws IllegalArgumentException {
		if (resultSets == null) throw new IllegalArgumentException("The result sets mussn't be null. If you want to use an empty result set use a empty list.");
		this.resultSets = resultSets;
		empty = isEmpty();
	}
	
	/**
	 * Moves the cursor at the end of the {@link ResultSet}s, which is behind the last {@link ResultSet}.
	 */
	public void afterLast() {
		iterator = resultSets.size();
	}
	/**
	 * Moves the cursor in front of the first {@link ResultSet}.
	 */
	public void beforeFirst() {
		iterator = -1;
	}
	
	/**
	 * Moves the cursor to the position given as a parameter.<br>
	 * 
	 * @param pos
	 *            The position to move to<br>
	 *            <br>
	 *            <b>Note:</b><br>
	 *            <br>
	 *            If the cursor is to be moved to a {@link ResultSet} before the first or one after the last there can occur
	 *            exceptions when trying to use {@link #getCurrent()}, {@link #getString(int)}, <br>
	 *            {@link #getInt(int)}, ...
	 */
	public void setCursor(int pos) throws IllegalArgumentException {
		
		if (resultSets == null) return;
		if (pos < -1 || pos > resultSets.size()) throw new IllegalArgumentException("Cursor position out of range.");
		iterator = pos;
	}
	
	/**
	 * Moves the cursor to the first {@link ResultSet}.
	 * 
	 * @return <code>true<code> if the cursor is on a valid position after calling this method, <code>false</code> otherwise
	 */
	public boolean first() {
		
		if (!resultSets.isEmpty()) {
			iterator = 0;
			return true;
		}
		return false;
	}
	/**
	 * Moves the cursor to the last {@link ResultSet}.
	 * 
	 * @return <code>true<code> if the cursor is on a valid position after calling this method, <code>false</code> otherwise
	 */
	public boolean last() {
		
		if (!resultSets.isEmpty()) {
			iterator = resultSets.size() - 1;
			return true;
		}
		return false;
	}
	
	/**
	 * @return <code>true</code> if the cursor is before the first {@link ResultSet}
	 */
	public boolean isBeforeFirst() {
		return (iterator == -1 ? true : false);
	}
	/**
	 * @return <code>true</code> if the cursor is on the first {@link ResultSet}
	 */
	public boolean isFirst() {
		return (iterator == 0 ? true : false);
	}
	/**
	 * @return <code>true</code> if the cursor is after the last {@link ResultSet}
	 */
	public boolean isAfterLast() {
		return (iterator == resultSets.size() ? true : false);
	}
	/**
	 * @return <code>true</code> if the cursor is on the last {@link ResultSet}
	 */
	public boolean isLast() {
		return (!resultSets.isEmpty() && iterator == resultSets.size() - 1 ? true : false);
	}
	
	/**
	 * Moves the cursor to the next {@link ResultSet}.<br>
	 * If the cursor is after the last {@link ResultSet} the iterator doesn't move<br>
	 * 
	 * @return <code>true</code> if the new current {@link ResultSet} <b>is</b> valid and <code>false</code> otherwise<br>
	 *         Returns also <code>false</code> when moving from the last element to the position after the last element<br>
	 *         <br>
	 *         In other words:<br>
	 *         Calling next() on the last {@link ResultSet} will return <code>false</code>, even if the cursor will move to the first
	 *         invalid position after the last Result set<br>
	 */
	public boolean next() {
		if (!isAfterLast()) {
			iterator++;
			if (empty || isAfterLast()) return false;
			else return true;
		}
		return false;
	}
	/**
	 * Moves the cursor to the previous {@link ResultSet}.<br>
	 * If the cursor is before the first {@link ResultSet} the iterator doesn't move<br>
	 * 
	 * @return <code>true</code> if the new current {@link ResultSet} <b>is</b> valid and <code>false</code> otherwise<br>
	 *         Returns also <code>false</code> when moving from the first element to the position before it (i.e. beforeFirst)<br>
	 *         <br>
	 *         In other words:<br>
	 *         Calling previous() on the first {@link ResultSet} will return <code>false</code>, even if the cursor will move to the
	 *         last invalid position before the first Result set<br>
	 */
	public boolean previous() {
		if (!isBeforeFirst()) {
			iterator--;
			return !isBeforeFirst();
		}
		return false;
	}
	
	/**
	 * @return <code>true</code> if there is no {@link ResultSet} or no {@link ResultSet} of this value object contains a field and
	 *         <code>false</code> otherwise.
	 */
	public boolean isEmpty() {
		if (resultSets.isEmpty()) return true;
		for (ResultSet s : resultSets) {
			List<String> values = s.getResultFields();
			if (!values.isEmpty()) return false;
		}
		return true;
	}
	
	/**
	 * Returns the current {@link ResultSet} to work with.<br>
	 * 
	 * @return current Result Set<br>
	 * @throws IndexOutOfBoundsException
	 *             if the Result Set can't be accessed
	 *             <p>
	 *             <b>Note:</b> Will be thrown if the ResultSet is accessed when isBeforeFirst() returns true.
	 */
	public ResultSet getCurrent() throws IndexOutOfBoundsException {
		
		return resultSets.get(iterator);
	}
	
	/**
	 * Same as {@link ResultSet#getString(int)}, but for the actual ResultSet returned by {@link #getCurrent()}.<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The String value at the given index
	 * @throws DataFormatException
	 *             When the casting to String failed caused by the PHPScript (should not be possible)
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public String getString(int index) throws DataFormatException, IteratorException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getString(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getBoolean(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The boolean value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as boolean
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public boolean getBoolean(int index) throws DataFormatException, IteratorException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getBoolean(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getByte(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The byte value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as byte
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public byte getByte(int index) throws DataFormatException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getByte(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getShort(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The short value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as short
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public short getShort(int index) throws DataFormatException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getShort(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getInt(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The int value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as int
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public int getInt(int index) throws DataFormatException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getInt(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getLong(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The long value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as long
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public long getLong(int index) throws DataFormatException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getLong(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getFloat(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The float value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as float
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public float getFloat(int index) throws DataFormatException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getFloat(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getDouble(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The double value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as double
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public double getDouble(int index) throws DataFormatException {
		
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getDouble(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
	/**
	 * Same as {@link ResultSet#getChar(int)}, but for the actual ResultSet returned by {@link #getCurrent()}<br>
	 * The iterator has to be on a valid position
	 * 
	 * @param index
	 *            The index of the value to return
	 * @return The char value at the given index
	 * @throws DataFormatException
	 *             When the value could not be represented as char
	 * @throws IteratorException
	 *             When the iterator is at a invalid position
	 */
	public char getChar(int index) throws DataFormatException {
		if (iterator >= 0 && iterator < resultSets.size()) return resultSets.get(iterator).getChar(index);
		else throw new IteratorException("You are trying to reach a ResultSet that doesn't exists (iterator: " + iterator + ").");
	}
}
