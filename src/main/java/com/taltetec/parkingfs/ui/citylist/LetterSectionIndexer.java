package com.taltetec.parkingfs.ui.citylist;

import android.widget.SectionIndexer;

import java.util.Arrays;
import java.util.List;

/**
 * Java doc like sectionIndexer for whole 26 letters <br> 
 * To index position by letter
 * 
 */
public class LetterSectionIndexer implements SectionIndexer {
    /**
     * Section 0 collects entries whose spell is null, empty or starts with a non A-Z character.
     */
    private static String OTHER_SECTION = "#";

    private static String[] SECTIONS = {
            OTHER_SECTION, "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
    };

    private static int otherIndex = 0;

    private int[] positions;
    private int count;



    /**
     * LetterSectionIndexer Constructor
     * 
     * @param cityList
     *            list with city name and spell
     */
    public LetterSectionIndexer(List<CityEntry> cityList) {
        super();
        count = cityList.size();
        buildIndex(cityList);
    }



    /**
     * get section of a word by comparing the first letter
     * 
     * @param word
     * @return letter section: English or '#'
     */
    public String sectionOf(String word) {
        int index = indexOfSection(word);
        return SECTIONS[index];
    }



    /**
     * 根据上层的list建立sections，每个分组在positions中记录其第一个city的位置，
     * 没有city的分组沿用前一分组的位置
     * 
     * @param list
     *            city list to index
     */
    public void buildIndex(List<CityEntry> list) {
        // Local count shadows the field; here it means 27 sections, not the city count.
        int count = SECTIONS.length;
        positions = new int[count];
        Arrays.fill(positions, -1);
        int i = 0;
        for (CityEntry entry : list) {
            int index = indexOfSection(entry.getSpell());
            if (positions[index] == -1) {
                // Records only the first position of each section; this assumes the list is
                // already sorted by spell.
                positions[index] = i;
            }
            i++;
        }
        int prev = -1;
        // 没有city的分组沿用前一分组的位置
        for (i = 0; i < count; i++) {
            // Empty sections take the previous section's start; e.g. positions {0,-1,3} become
            // {0,0,3}. Leading empty sections stay -1.
            if (positions[i] == -1)
                positions[i] = prev;
            prev = positions[i];
        }

    }



    /**
     * 
     * @param sectionIndex
     *            the index of SECTIONS
     * @return true: it has a section for this city;
     */
    public boolean hasSection(int sectionIndex) {
        // Binary search requires positions to be non-decreasing, which holds only for a sorted
        // list.
        return Arrays.binarySearch(positions, sectionIndex) > -1;
    }



    /**
     * 
     * @param word
     * @return the section index
     */
    public int indexOfSection(String word) {
        int section = otherIndex;
        if (word == null)
            return section;
        word = word.trim();
        String firstLetter = OTHER_SECTION;
        if (word.length() != 0)
            firstLetter = String.valueOf(word.charAt(0)).toUpperCase();
        // find the section

        int count = SECTIONS.length;
        for (int i = 0; i < count; i++) {
            if (SECTIONS[i].equals(firstLetter)) {
                section = i;
                break;
            }
        }
        return section;
    }



    @Override
    public int getPositionForSection(int section) {
        if (section >= 0 && section < SECTIONS.length)
            return positions[section];
        return -1;
    }



    @Override
    public int getSectionForPosition(int position) {
        int ret = -1;
        if (position >= 0 && position < count) {
            // An exact hit returns any matching index when several sections share a start.
            ret = Arrays.binarySearch(positions, position);
            // If match is not found, we should find where it would be
            // inserted, based on that calculate section
            // '-1': if 0 -1 -1 (insert pos) 1 2 then this item belongs to the very first section
            // '- 2' if position is in last section, insert pos is (position+1) , eg 0 1 2 (insert
            // pos) 3 , if position=2, then pos= -(3) + -1; if position=1 , pos = -(2) + -1, if
            // position=0, pos= -(1) + -1
            if (ret < 0)
                ret = -ret - 2;
            // Empty sections copy the start of the section before them; step back to the real one.
            while (ret > 0 && positions[ret - 1] == positions[ret])
                ret--;
        }
        return ret;
    }

    @Override
    public Object[] getSections() {
        return SECTIONS;
    }
}
