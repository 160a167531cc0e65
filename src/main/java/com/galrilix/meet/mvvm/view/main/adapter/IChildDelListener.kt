/*
 * Declares an empty interface with no members.
 */
package com.galrilix.meet.mvvm.view.main.adapter

interface IChildDelListener
